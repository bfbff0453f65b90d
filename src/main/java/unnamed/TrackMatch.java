/*
 * Immutable pair of a TrackGroupEntry and a track index, with no range check on the index.
 */
package unnamed;

/**
 * A track found in the player's groups: its group and its index there.
 */
public final class TrackMatch {
    public final TrackGroupEntry group;
    public final int index;

    public TrackMatch(TrackGroupEntry group, int index) {
        this.group = group;
        this.index = index;
    }
}
