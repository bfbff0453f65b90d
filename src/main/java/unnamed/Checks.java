/*
 * A smaller set of the same checks as Check, with the condition always last and a message only
 * where one is passed.
 */
package unnamed;

/** Argument and state checks that throw when the condition does not hold. */
public final class Checks {

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** The message is template formatted with value, e.g. "range must not be empty, but was %s". */
    public static void checkArgument(Object value, String template, boolean expression) {
        // String.format runs only on failure, so value's toString is skipped while the check
        // holds.
        if (!expression) {
            throw new IllegalArgumentException(String.format(template, value));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * fail and illegalArgument always throw the same exception; the compiler does not know they
     * never return, so a caller may still need a return or throw after them.
     */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
