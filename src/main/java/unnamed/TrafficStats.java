/*
 * Holds a single shared instance of counters that are readable across threads: an atomic counter,
 * a label, and update and realtime timestamps.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicLong;

public final class TrafficStats {
    public static final TrafficStats INSTANCE = new TrafficStats();
    public volatile long lastRealtime;
    public volatile String label;
    public volatile long lastUpdate;
    public final AtomicLong counter;

    public TrafficStats() {
        // The counter and lastUpdate start at zero, and lastRealtime starts at the elapsed
        // realtime at class initialisation.
        AtomicLong atomicLong = new AtomicLong();
        this.counter = atomicLong;
        atomicLong.set(0L);
        this.lastUpdate = 0L;
        this.lastRealtime = SystemClock.elapsedRealtime();
        this.label = null;
    }
}
