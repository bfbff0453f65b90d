package com.github.catvod.crawler;

import android.util.Log;

/**
 * Stand-in for the spider library's debug log: writes to the Android log.
 */
public class SpiderDebug {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
