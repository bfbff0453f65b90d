/*
 * Static helpers for media timing: scaling large tick counts without overflow, a flooring binary
 * search over sorted times, clamping, converting between milliseconds and microseconds while
 * keeping unset markers, and making a handler for the calling thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.util.Util;

import java.math.RoundingMode;

public final class MathUtil {

    /**
     * value * multiplier / divisor without overflowing in between, rounded as asked. Scaling
     * 90000 ticks by 1000000 / 90000 gives 1000000 µs.
     */
    public static long scale(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }

    public static final String TAG = "Util";
    public static final String defaultText = "";

    /**
     * Index of the last element of the sorted array that is at most value (the first of equal
     * ones), or -1 when there is none (0 then when stayInBounds is set).
     */
    public static int binarySearchFloor(long[] array, long value, boolean stayInBounds) {
        // On a miss, Arrays.binarySearch returns minus the insertion point minus one, so -(index +
        // 2) is the insertion point minus one, the last smaller element. In {10, 20, 20, 30}, a
        // search for 25 gives -4 and then 2. A search for 5 gives -1, which stays -1 or is raised
        // to 0.
        int index = java.util.Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            // A hit may land on any of several equal values, so stepping back finds the first;
            // searching for 20 in that array gives 1.
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    /**
     * When min exceeds max the result is min.
     */
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Milliseconds to microseconds; the unset time (-9223372036854775807) stays as it is. */
    public static long msToUs(long timeMs) {
        // Long.MIN_VALUE also passes through unchanged.
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    /** Microseconds to milliseconds; the unset time (-9223372036854775807) stays as it is. */
    public static long usToMs(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    /** How long frames audio frames play at sampleRate, in microseconds. */
    public static long durationUsForFrames(int sampleRate, long frames) {
        // Rounds down: 44100 frames at 44100 Hz give 1000000 µs, and 1 frame gives 22.
        return scale(frames, 1000000L, sampleRate, RoundingMode.DOWN);
    }

    /** A handler on the current thread's looper, or the main looper when the thread has none. */
    public static Handler createHandler(Handler.Callback callback) {
        // Messages reach the callback on the calling thread when that thread has a looper; a
        // worker thread without one gets main-thread delivery.
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }
}
