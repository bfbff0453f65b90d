/*
 * Mutable holder whose untyped selection field is null until something assigns it.
 */
package unnamed;

/** The track selection a PlaybackEngine plays with. */
public final class TrackSelectorState {
    public Object selection;
}
