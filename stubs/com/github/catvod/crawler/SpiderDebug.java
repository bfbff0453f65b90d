package com.github.catvod.crawler;

import android.util.Log;

import unnamed.Formatter;

/**
 * Stand-in for the spider library's debug log: writes to the Android log and hands each line, tag and
 * message, to the app's log service behind /debug/logs (which keeps it only while started).
 */
public class SpiderDebug {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
        Formatter.logServer.append(tag + ": " + message);
    }

    // The message is a String.format pattern filled with args.
    public static void log(String tag, String format, Object... args) {
        log(tag, String.format(format, args));
    }

    public static void log(String tag, Throwable e) {
        Log.d(tag, String.valueOf(e), e);
        Formatter.logServer.append(tag + ": " + e);
    }
}
