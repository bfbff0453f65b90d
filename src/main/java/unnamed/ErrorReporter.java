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
}
