package unnamed;

import java.time.LocalDateTime;

/**
 * A date and time, and whether it is only approximate (for instance derived from a date alone).
 */
public final class z60 {
    public final LocalDateTime dateTime;
    public final boolean approximation;

    public z60(LocalDateTime dateTime, boolean approximation) {
        this.dateTime = dateTime;
        this.approximation = approximation;
    }
}
