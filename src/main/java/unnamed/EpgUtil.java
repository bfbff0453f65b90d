/*
 * Converts XMLTV timestamps to epoch milliseconds and builds guide entries from parsed programmes.
 * parseTime picks the pattern by length: exactly 14 characters is a local time, longer text must
 * be the time followed by a space and an offset, and shorter text is rejected.
 */
package unnamed;

import com.tornerix.android.tv.bean.EpgData;
import com.tornerix.android.tv.bean.Tv;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Turns XMLTV programme entries into guide data.
 */
public final class EpgUtil {

    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final DateTimeFormatter OFFSET = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");

    private EpgUtil() {
    }

    /**
     * Epoch milliseconds of an XMLTV time such as "20240101200000 +0800". A time without an
     * offset is read in zoneId; an empty or unreadable time gives 0.
     */
    public static long parseTime(String time, ZoneId zoneId) {
        String text = time == null ? "" : time.trim();
        // Fewer than the 14 digits of yyyyMMddHHmmss cannot be a time.
        if (text.length() < 14) return 0;
        try {
            // An offset of +0800 puts the wall time eight hours ahead of UTC, so 200000 with +0800
            // is 12:00 UTC. Text longer than 14 characters without a space and an offset fails to
            // parse and gives 0.
            if (text.length() > 14) return OffsetDateTime.parse(text, OFFSET).toInstant().toEpochMilli();
            return LocalDateTime.parse(text, LOCAL).atZone(zoneId).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    /**
     * The guide entry of programme from start to end (epoch milliseconds). zoneId is the zone
     * the times were read in; the entry keeps plain epoch times, so it needs no zone itself.
     */
    public static EpgData createData(long start, long end, ZoneId zoneId, Tv.Programme programme) {
        EpgData data = new EpgData();
        // Only the title and the two times are copied from the programme.
        data.setTitle(programme.getTitle());
        data.setStartTime(start);
        data.setEndTime(end);
        return data;
    }
}
