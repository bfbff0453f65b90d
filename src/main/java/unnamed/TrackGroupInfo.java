/*
 * Wraps a media3 TrackGroup and copies its type, its track count and every track's Format into its
 * own fields when constructed, so readers can index the formats directly instead of calling
 * getFormat each time.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;

/**
 * A group of tracks of one type (C.TRACK_TYPE_*) that carry the same content in different formats.
 */
public final class TrackGroupInfo {
    public final TrackGroup group;
    public final int trackType;
    public final int length;
    public final Format[] formats;

    public TrackGroupInfo(TrackGroup group) {
        this.group = group;
        this.trackType = group.type;
        this.length = group.length;
        this.formats = new Format[group.length];
        // After the loop, formats[i] is the Format of track i, and the array length always equals
        // length.
        for (int i = 0; i < group.length; i++) formats[i] = group.getFormat(i);
    }
}
