/*
 * Reads milliseconds since boot, counting deep sleep, so measured intervals do not jump when the
 * wall clock is changed.
 */
package unnamed;

import android.os.SystemClock;

/** The clock a PlaybackEngine reads: elapsed real time in milliseconds. */
public final class PlaybackClock {
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
