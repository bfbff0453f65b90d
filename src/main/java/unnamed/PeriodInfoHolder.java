/*
 * Holds one final reference; the PeriodInfo inside stays mutable and is updated in place.
 */
package unnamed;

/** Holds the period a PlaybackEngine fills in as it goes. */
public final class PeriodInfoHolder {
    public final PeriodInfo period;

    public PeriodInfoHolder(PeriodInfo period) {
        this.period = period;
    }
}
