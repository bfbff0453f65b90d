/*
 * Immutable holder of a raw List of cues with its timing. The list reference is stored as passed.
 */
package unnamed;

import java.util.List;

/** Cues with their start time and duration in microseconds (-9223372036854775807 when unset). */
public final class TimedCues {
    public final long startTimeUs;
    public final long durationUs;
    public final List cues;

    public TimedCues(long startTimeUs, long durationUs, List cues) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.cues = cues;
    }
}
