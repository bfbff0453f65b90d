/*
 * Refers to one track: its group, looked up by index in the given TrackInfo, plus the track index
 * within that group and an id.
 */
package unnamed;

import androidx.media3.common.TrackGroup;

public final class TrackRef {
    public final TrackGroup trackGroup;
    public final int trackIndex;
    public final String trackId;

    public TrackRef(TrackInfo trackGroups, int groupIndex, int trackIndex, String trackId) {
        this.trackGroup = (TrackGroup) trackGroups.groups.get(groupIndex);
        this.trackIndex = trackIndex;
        this.trackId = trackId;
    }
}
