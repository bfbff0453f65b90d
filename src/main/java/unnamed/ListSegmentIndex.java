/*
 * Segment index whose segments come from a fixed list. The count is the list size whatever the
 * period duration, and a segment number maps to a list index by subtracting startNumber.
 */
package unnamed;

import java.util.List;

/**
 * A segment source backed by an explicit list of segments.
 */
public final class ListSegmentIndex extends MultiSegmentSource {

  /**
   * Ordered so that element 0 is segment number startNumber.
   */
  public final List segments;

  public ListSegmentIndex(
      UriRange initialization,
      long timescale,
      long presentationTimeOffset,
      long startNumber,
      long duration,
      List timeline,
      long availabilityOffset,
      List segments,
      long bufferDepth,
      long periodStartTime) {
    // Every parameter except the segment list goes to the base class.
    super(
        initialization,
        timescale,
        presentationTimeOffset,
        startNumber,
        duration,
        timeline,
        availabilityOffset,
        bufferDepth,
        periodStartTime);
    this.segments = segments;
  }

  @Override
  public final SegmentSource copy() {
    // The copy shares the same segment and timeline lists and keeps presentationTimeOffset.
    long bufferDepth = this.bufferDepth;
    long periodStartTime = this.periodStartTime;
    return new ListSegmentIndex(
        initialization,
        timescale,
        presentationTimeOffset,
        startNumber,
        duration,
        timeline,
        availabilityOffset,
        segments,
        bufferDepth,
        periodStartTime);
  }

  @Override
  public final long getSegmentCount(long periodDurationUs) {
    // periodDurationUs is ignored.
    return segments.size();
  }

  @Override
  public final UriRange getSegment(RepresentationInfo representation, long segmentNum) {
    // For example, startNumber 5 and segmentNum 7 give element 2; a number outside the list throws
    // IndexOutOfBoundsException.
    int i = (int) (segmentNum - startNumber);
    return (UriRange) segments.get(i);
  }

  @Override
  public final boolean isLive() {
    return true;
  }
}
