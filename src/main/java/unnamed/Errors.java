/*
 * Static helpers that let a caller raise each exception from one place.
 */
package unnamed;

/** Throw helpers: each member throws the exception its name gives and never returns. */
public final class Errors {

    /** A required view was not found in an inflated layout. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** The message is prefix followed by the rejected value. */
    public static void illegalArgument(Object value, String prefix) {
        // Prefix "Bad size: " and value 5 give "Bad size: 5"; a null value prints as "null".
        throw new IllegalArgumentException(prefix + value);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
