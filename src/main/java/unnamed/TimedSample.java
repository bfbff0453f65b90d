/*
 * A non-final holder of one immutable timeline time.
 */
package unnamed;

/**
 * Something placed on a timeline: time is in milliseconds from the timeline's start.
 */
public class TimedSample {
    public final long time;

    public TimedSample(long time) {
        this.time = time;
    }
}
