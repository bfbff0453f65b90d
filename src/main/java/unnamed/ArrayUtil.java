/*
 * Static helpers that share no state: searches for floor and ceiling indexes in sorted data, time
 * and overflow-safe arithmetic conversions, MP4 box type names, quiet closing, and running work on
 * a handler's thread.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.util.Util;

import java.io.Closeable;
import java.io.IOException;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;

public final class ArrayUtil {

    /**
     * Index of the last element of the sorted list that is smaller than value, or equal to it when
     * inclusive is set; among equal elements the first one counts. Gives -1 when there is none,
     * or 0 then when stayInBounds is set. In [0, 3, 5], value 5 gives 1, or 2 when inclusive.
     */
    public static int binarySearchFloor(List list, Object value, boolean inclusive, boolean stayInBounds) {
        // Collections.binarySearch may land on any one of several equal elements, which is why the
        // loop below walks back.
        int index = Collections.binarySearch(list, value);
        if (index < 0) {
            // When value is absent, binarySearch gives minus the insertion point minus 1, and this
            // turns it into the insertion point minus 1, the last smaller element. For [0, 3, 5]
            // and 4, -3 becomes 1.
            index = -(index + 2);
        } else {
            // Steps back past every element equal to value, ending on the last smaller one or on
            // -1.
            while (--index >= 0 && ((Comparable) list.get(index)).compareTo(value) == 0) {
            }
            // Inclusive moves forward one slot, onto the first equal element.
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    /** Device description for logs: device, model, manufacturer and SDK level. */
    public static final String INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;
    public static final String TAG = "Util";
    public static final String LABEL = Build.MODEL;
    public static final String EMPTY = "";

    /**
     * Index of the first element of the sorted array that is at least value, or array.length
     * when there is none (array.length - 1 then when stayInBounds is set).
     */
    public static int binarySearchCeil(long[] array, long value, boolean stayInBounds) {
        int index = java.util.Arrays.binarySearch(array, value);
        if (index < 0) {
            // ~index is the insertion point, the first larger element; for [1, 3, 7] and 4 that is
            // 2.
            index = ~index;
        } else {
            // Walks back to the first of several equal elements, so [1, 3, 3, 7] with value 3
            // gives 1.
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
        }
        // For [1, 3, 7] and 9 the index is 3, or 2 with stayInBounds. An empty array with
        // stayInBounds gives -1.
        return stayInBounds ? Math.min(array.length - 1, index) : index;
    }

    /** Microseconds to milliseconds; the unset time (-9223372036854775807) stays as it is. */
    public static long usToMs(long timeUs) {
        // Long.MIN_VALUE also passes through unchanged. Other values divide with truncation toward
        // zero, so -1500 gives -1.
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    public static long clamp(long value, long min, long max) {
        // With min above max, min wins: value 4, min 5 and max 3 give 5.
        return Math.max(min, Math.min(value, max));
    }

    /** value * multiplier / divisor without overflowing in between, rounded as asked. */
    public static long multiplyDivide(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }

    /** The four characters of an MP4 box type, e.g. 0x6d6f6f76 gives "moov". */
    public static String typeToString(int type) {
        // Each byte becomes one char, highest byte first.
        return "" + (char) ((type >> 24) & 0xFF) + (char) ((type >> 16) & 0xFF) + (char) ((type >> 8) & 0xFF) + (char) (type & 0xFF);
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            // A null closeable is accepted and ignored.
            if (closeable != null) closeable.close();
        } catch (IOException ignored) {
            // Closing is best effort.
        }
    }

    /** A handler on the current thread's looper, or the main looper when the thread has none. */
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        // On a thread without a looper, the callback runs on the main thread instead.
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }

    /**
     * Runs runnable now when called on the handler's thread, else posts it there. Nothing runs
     * when that thread has ended. True when it ran or was posted.
     */
    public static boolean postOrRun(Handler handler, Runnable runnable) {
        Looper looper = handler.getLooper();
        // A dead thread would never run a posted task, so the method returns false without
        // posting.
        if (!looper.getThread().isAlive()) return false;
        // The same looper means the same thread, so the runnable runs inline at once.
        if (looper == Looper.myLooper()) {
            runnable.run();
            return true;
        }
        // Handler.post also returns false when the looper is quitting.
        return handler.post(runnable);
    }
    // Runs the session task on the source's value once it is done; the returned future completes
    // with the task's own result.
    public static com.google.common.util.concurrent.ListenableFuture chain(com.google.common.util.concurrent.ListenableFuture source, SessionTask task) {
        return task.after(source);
    }
}
