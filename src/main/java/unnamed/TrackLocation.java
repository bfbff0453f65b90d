/*
 * Immutable value naming a selected track by its type, its group index and its index inside that
 * group. TrackHandler.Tracker keeps one of these per type.
 */
package unnamed;

/**
 * Where a selected track sits: its type, its group and its index in the group.
 */
public final class TrackLocation {
    public final int trackType;
    public final int groupIndex;
    public final int trackIndex;

    public TrackLocation(int trackType, int groupIndex, int trackIndex) {
        this.trackType = trackType;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }
}
