/*
 * A plain value holder for a segment's URL and timing, which SegmentPart extends with an
 * independence flag.
 */
package unnamed;

/** A playlist segment or part: its URL, its start relative to the playlist and its duration. */
public class SegmentBase {
    public final String url;
    public final long relativeStartTimeUs;
    public final long durationUs;

    public SegmentBase(String url, long relativeStartTimeUs, long durationUs) {
        this.url = url;
        this.relativeStartTimeUs = relativeStartTimeUs;
        this.durationUs = durationUs;
    }
}
