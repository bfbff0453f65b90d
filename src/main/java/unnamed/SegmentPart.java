/*
 * Adds one flag to SegmentBase's URL and timing; everything else comes from the parent
 * constructor.
 */
package unnamed;

/** A part of a media segment (low-latency playlists); independent when it starts with a key frame. */
public final class SegmentPart extends SegmentBase {
    public final boolean isIndependent;

    public SegmentPart(String url, long relativeStartTimeUs, long durationUs, boolean isIndependent) {
        super(url, relativeStartTimeUs, durationUs);
        this.isIndependent = isIndependent;
    }
}
