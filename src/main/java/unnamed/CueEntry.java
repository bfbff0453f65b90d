/*
 * A plain holder of a cue and its window; for example, start 1000000 and end 2500000 show it for
 * 1.5 seconds.
 */
package unnamed;

/** A subtitle cue with the time it shows from (inclusive) and to (exclusive), in microseconds. */
public final class CueEntry {
    public final Cue cue;
    public final long startTimeUs;
    public final long endTimeUs;

    public CueEntry(Cue cue, long startTimeUs, long endTimeUs) {
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
