/*
 * Thin static wrapper that sends a warning with its throwable to media3's Log.w.
 */
package unnamed;

import androidx.media3.common.util.Log;

/**
 * Logging helper; goes through media3's Log, so its log level and logger apply.
 */
public final class Logs {

    private Logs() {
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
