/*
 * Both helpers throw NullPointerException with the given message and never return.
 */
package unnamed;

/** Failures of view binding: a view the layout must have is missing. */
public final class ErrorUtil {

    public static void throwNpe(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }
}
