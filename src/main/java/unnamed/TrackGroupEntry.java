/*
 * Takes a snapshot of a player's Tracks.Group. It wraps the media group in TrackGroupInfo, keeps
 * the group itself, and copies its length and each track's selection flag.
 */
package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;

/**
 * A track group as the player offers it: the group, its size and which of its tracks are selected.
 */
public final class TrackGroupEntry {
    public final TrackGroupInfo info;
    public final int length;
    public final boolean[] selected;
    // The group itself, as track selection overrides are keyed.
    public final TrackGroup mediaGroup;

    public TrackGroupEntry(Tracks.Group group) {
        this.info = new TrackGroupInfo(group.getMediaTrackGroup());
        this.mediaGroup = group.getMediaTrackGroup();
        this.length = group.length;
        this.selected = new boolean[group.length];
        // Flags are copied at construction, so later selection changes are not seen. Index i
        // matches the group's track i.
        for (int i = 0; i < group.length; i++) selected[i] = group.isTrackSelected(i);
    }
}
