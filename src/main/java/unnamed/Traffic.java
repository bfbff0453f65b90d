/*
 * Shows the app's receive speed in any number of labels. Each label keeps its own baseline, so
 * labels updated at different rates each show the average speed since their own last reading. A
 * ConcurrentHashMap lets several threads call update.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.Process;
import android.widget.TextView;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's download speed shown in labels. VIEWS holds, per label, the received KB and the time
 * of the last reading; update shows the speed since then and takes a new reading.
 */
public final class Traffic {

    public static final int UID = Process.myUid();
    public static final Map<TextView, long[]> VIEWS = new ConcurrentHashMap<>();

    private Traffic() {
    }

    public static void update(TextView view) {
        long bytes = TrafficStats.getUidRxBytes(UID);
        // When per-uid counters are unsupported, nothing is stored and the label keeps its text.
        if (bytes == TrafficStats.UNSUPPORTED) return;
        long kb = bytes / 1024L;
        long now = System.currentTimeMillis();
        // put stores the new reading and returns the previous one. The first call for a label only
        // records a baseline and shows nothing.
        long[] last = VIEWS.put(view, new long[]{kb, now});
        if (last == null) return;
        // A floor of 1 ms avoids dividing by zero, and a drop in received KB counts as 0. Example:
        // 2048 KB more after 500 ms gives 2048 * 1000 / 500 = 4096 KB/s, shown as "4.0 MB/s".
        long ms = Math.max(1L, now - last[1]);
        view.setText(format(Math.max(0L, kb - last[0]) * 1000L / ms));
    }

    /** A speed in KB/s, as MB/s from 1 MB/s on. */
    public static String format(long kbPerSecond) {
        // 1536 gives "1.5 MB/s" and 1023 gives "1023 KB/s". Locale.US keeps the decimal separator
        // a dot.
        return kbPerSecond >= 1024 ? String.format(Locale.US, "%.1f MB/s", kbPerSecond / 1024f) : kbPerSecond + " KB/s";
    }
}
