/*
 * Both values are fixed at construction, and nothing here checks their ranges.
 */
package unnamed;

/** A session's playback state as last set: state code and position. */
public final class PlaybackInfo {
    public final int state;
    public final long position;

    public PlaybackInfo(int state, long position) {
        this.state = state;
        this.position = position;
    }
}
