/*
 * Names one media period so it can serve as a map key or be compared. Two ids are equal only when
 * uid, sequence, ad group and index in group all match, and hashCode covers the same four values.
 */
package unnamed;

import java.util.Objects;

/**
 * Identifies a media period: its uid, the window sequence number, and for an ad the ad group
 * and the ad's index in it (-1 when the period is not an ad).
 */
public class MediaPeriodId {
    public final Object uid;
    public final long sequence;
    public final int groupIndex;
    public final int indexInGroup;

    public MediaPeriodId(Object uid, long sequence, int groupIndex, int indexInGroup) {
        this.uid = uid;
        this.sequence = sequence;
        this.groupIndex = groupIndex;
        this.indexInGroup = indexInGroup;
    }

    /**
     * A period can have a group without being an ad: groupIndex 0 with indexInGroup -1 gives true
     * here but false from isAd.
     */
    public boolean hasGroup() {
        return groupIndex != -1;
    }

    public boolean isAd() {
        return groupIndex != -1 && indexInGroup != -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MediaPeriodId)) return false;
        MediaPeriodId other = (MediaPeriodId) obj;
        return Objects.equals(uid, other.uid) && sequence == other.sequence && groupIndex == other.groupIndex && indexInGroup == other.indexInGroup;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, sequence, groupIndex, indexInGroup);
    }
}
