/*
 * Formats millisecond play times as clock text in US digits.
 */
package unnamed;

import java.util.Locale;

/** Play times as text: "mm:ss", or "h:mm:ss" from an hour on. */
public final class TimeUtil {

    private TimeUtil() {
    }

    public static String format(long ms) {
        // Negative times clamp to 0 and partial seconds drop, e.g. 3725000 ms gives "1:02:05" and
        // 65000 ms gives "01:05".
        long seconds = Math.max(0, ms) / 1000;
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
