package com.github.catvod.crawler;

import android.util.Log;

/**
 * Stand-in for the spider library's debug log: writes to the Android log.
 */
public class SpiderDebug {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    // The message is a String.format pattern filled with args.
    public static void log(String tag, String format, Object... args) {
        log(tag, String.format(format, args));
    }

    public static void log(String tag, Throwable e) {
        Log.d(tag, String.valueOf(e), e);
    }
}
