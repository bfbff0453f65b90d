/*
 * Holds one null check that throws NullPointerException with the caller's message, and otherwise
 * returns the value unchanged.
 */
package unnamed;

/**
 * Argument checks.
 */
public final class Argument {

    private Argument() {
    }

    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
