/*
 * The static helpers either log through android.util.Log under one tag or throw. Instances act as
 * float callbacks: accept forwards a slider value to the ViewHost setter chosen by the kind fixed
 * at construction.
 */
package unnamed;

import android.util.Log;

/**
 * Reports failures. The report* members log and return, so the caller can go on (usually by
 * returning null); the others throw the exception their name gives.
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    /** Logs an exception a caller has caught and recovered from. */
    public static void report(Throwable e) {
        // String.valueOf keeps a null message from failing the log call; it prints as "null", and
        // the stack trace still follows.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    /** Logs a failure message, such as a view missing from an inflated layout. */
    public static void report(String message) {
        Log.e(TAG, message);
    }

    /** Logs that a required value (named by the caller) was missing. */
    public static void reportMissing(String name) {
        Log.e(TAG, "Missing required value: " + name);
    }

    /** Logs that a state machine reached a state it does not handle. */
    public static void reportUnexpectedState() {
        // A fresh exception is logged only to record the caller's stack trace; nothing is thrown.
        Log.e(TAG, "Unexpected state", new IllegalStateException());
    }

    /** Throws NullPointerException with the message, e.g. a required view that was not found. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** Throws IllegalStateException without a message, for a value outside the handled cases. */
    public static void failWithoutMessage() {
        throw new IllegalStateException();
    }

    public static void illegalState() {
        throw new IllegalStateException();
    }
    // Second role (the danmaku panel's sliders): an instance made with a kind stores one danmaku
    // float setting. Kinds 13, 14, 15, 16, 7, 8, 9 are the text tab's size, alpha, stroke,
    // shadow, scale, line spacing and margin; 10, 11, 12 the limits tab's scroll, top and bottom
    // areas.
    public final int kind;

    public ErrorReporter(int kind) {
        this.kind = kind;
    }

    public void accept(float value) {
        // Each case returns right after its setter, so exactly one setting is written per call.
        switch (kind) {
            case 7:
                ViewHost.putTextScale(value);
                return;
            case 8:
                ViewHost.putLineSpacing(value);
                return;
            case 9:
                ViewHost.putMargin(value);
                return;
            case 10:
                ViewHost.putScrollArea(value);
                return;
            case 11:
                ViewHost.putTopArea(value);
                return;
            case 12:
                ViewHost.putBottomArea(value);
                return;
            case 13:
                ViewHost.putTextSize(value);
                return;
            case 14:
                ViewHost.putTextAlpha(value);
                return;
            case 15:
                ViewHost.putStrokeWidth(value);
                return;
            // Every other kind, 16 included, writes the shadow size.
            default:
                ViewHost.putShadowSize(value);
        }
    }
}
