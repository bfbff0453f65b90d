/*
 * -1 marks that no window is set yet; the default duration equals Long.MIN_VALUE + 1.
 */
package unnamed;

/** A period of the timeline being played: its window index and duration (-9223372036854775807 unset). */
public final class PeriodInfo {
    public int windowIndex = -1;
    public long durationUs = -9223372036854775807L;
}
