/*
 * A minimum-gap gate that is shared through one synchronized method.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Lets an action through at most once per interval.
 */
public final class Throttle {
    public final long intervalMs;
    private long lastMs = -1;

    public Throttle(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    /** True when the interval has passed since the last time this returned true. */
    public synchronized boolean tryAcquire() {
        // elapsedRealtime ignores wall-clock changes. With a 1000 ms interval, calls at 0, 500 and
        // 1000 ms return true, false, true. Only a call that returns true moves lastMs.
        long now = SystemClock.elapsedRealtime();
        if (this.lastMs >= 0 && now - this.lastMs < this.intervalMs) {
            return false;
        }
        this.lastMs = now;
        return true;
    }
}
