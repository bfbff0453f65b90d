/*
 * Base for segment indexes: it stores the shared timing values, and subclasses turn them into a
 * segment count, per-segment URI ranges, a copy and a live flag.
 */
package unnamed;

import java.util.List;

/**
 * A segment source of numbered segments of a duration in timescale units from startNumber on,
 * or timed by the timeline list; subclasses say how many there are and where each is.
 */
public abstract class MultiSegmentSource implements SegmentSource {
    public final UriRange initialization;
    /**
     * The units per second for duration and presentationTimeOffset; timescale 1000 with duration
     * 4000 means 4-second segments.
     */
    public final long timescale;
    public final long presentationTimeOffset;
    public final long startNumber;
    public final long duration;
    public final List timeline;
    public final long availabilityOffset;
    public final long bufferDepth;
    public final long periodStartTime;

    public MultiSegmentSource(UriRange initialization, long timescale, long presentationTimeOffset, long startNumber, long duration,
                              List timeline, long availabilityOffset, long bufferDepth, long periodStartTime) {
        this.initialization = initialization;
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
        this.startNumber = startNumber;
        this.duration = duration;
        this.timeline = timeline;
        this.availabilityOffset = availabilityOffset;
        this.bufferDepth = bufferDepth;
        this.periodStartTime = periodStartTime;
    }

    public abstract SegmentSource copy();

    /**
     * periodDurationUs is in microseconds, unlike the timescale-based fields, so implementations
     * convert between the two.
     */
    public abstract long getSegmentCount(long periodDurationUs);

    public abstract UriRange getSegment(RepresentationInfo representation, long segmentNum);

    public abstract boolean isLive();
}
