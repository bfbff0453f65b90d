/*
 * DateTimeFormatter is immutable and thread-safe, so the one static instance serves every caller
 * and thread.
 */
package unnamed;

import java.time.format.DateTimeFormatter;

/** Date patterns for file names. DATE is the day, e.g. 20261214. */
public final class DateFormats {

    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd");

    private DateFormats() {
    }
}
