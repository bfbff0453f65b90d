/*
 * A playlist segment with a title; its address and timing are held by SegmentBase.
 */
package unnamed;

/** A whole media segment of a playlist. */
public final class MediaSegment extends SegmentBase {
    public final String title;

    public MediaSegment(String url, String title, long relativeStartTimeUs, long durationUs) {
        super(url, relativeStartTimeUs, durationUs);
        this.title = title;
    }
}
