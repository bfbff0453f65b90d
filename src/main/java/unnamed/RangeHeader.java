/*
 * parseTime and formatTime convert between clock strings and epoch milliseconds in UTC. parseTime
 * first pads or cuts any fraction to exactly three digits, so a single SimpleDateFormat pattern
 * can read it.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * RTSP Range values. A clock range holds absolute UTC times such as 20240101T120000.5Z; an npt
 * range holds seconds from the start.
 */
public final class RangeHeader {
    // Group 1 is the start, group 2 the end, absent for an open range.
    public static final Pattern CLOCK_PATTERN = Pattern.compile("clock=([0-9]{8}T[0-9]{6}(?:\\.[0-9]+)?Z)-([0-9]{8}T[0-9]{6}(?:\\.[0-9]+)?Z)?");
    // The whole presentation from its start: npt=0-.
    public static final RangeHeader DEFAULT = new RangeHeader(0, -9223372036854775807L);

    public final long startTimeMs;
    public final long endTimeMs;

    public RangeHeader(long startTimeMs, long endTimeMs) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    // A clock time as milliseconds since the epoch.
    public static long parseTime(String time) throws ParserException {
        // A time with a fraction needs the pattern with milliseconds; without a dot the simpler
        // pattern applies.
        String pattern = time.indexOf('.') >= 0 ? "yyyyMMdd'T'HHmmss.SSS'Z'" : "yyyyMMdd'T'HHmmss'Z'";
        String value = time;
        int dot = time.indexOf('.');
        if (dot >= 0) {
            // The fraction is read as milliseconds: .5 is 500, .12345 is 123.
            String fraction = (time.substring(dot + 1, time.length() - 1) + "000").substring(0, 3);
            // For example, a time ending "00.5Z" becomes one ending "00.500Z" before parsing.
            value = time.substring(0, dot + 1) + fraction + "Z";
        }
        try {
            return format(pattern).parse(value).getTime();
        } catch (ParseException e) {
            // Wrapped as a malformed manifest error, so callers handle one exception type.
            throw ParserException.createForMalformedManifest("Bad clock time: " + time, e);
        }
    }

    // Milliseconds since the epoch as a clock time with milliseconds.
    public static String formatTime(long timeMs) {
        // Always writes three fraction digits, so a time 500 ms past a second ends in ".500Z".
        return format("yyyyMMdd'T'HHmmss.SSS'Z'").format(new Date(timeMs));
    }

    private static SimpleDateFormat format(String pattern) {
        // A new format is made on each call because SimpleDateFormat is not thread-safe. Locale.US
        // keeps the digits ASCII, and the UTC zone makes the Z hold.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
