/*
 * Both fields are final and set only by the constructor, without checks, so dateTime is whatever
 * the caller passes.
 */
package unnamed;

import java.time.LocalDateTime;

/**
 * A date and time, and whether it is only approximate (for instance derived from a date alone).
 */
public final class DateWrapper {
    public final LocalDateTime dateTime;
    public final boolean approximation;

    public DateWrapper(LocalDateTime dateTime, boolean approximation) {
        this.dateTime = dateTime;
        this.approximation = approximation;
    }
}
