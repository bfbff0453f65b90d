/*
 * Throws IllegalArgumentException with the given message and never returns normally.
 */
package unnamed;

/** Rejects an argument, e.g. a slider range whose bound is NaN. */
public final class ArgChecks {

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
