/*
 * Static helpers only; the private constructor prevents instances.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/** Small shared helpers: list and null checks. */
public final class ListNullUtil {

    private ListNullUtil() {
    }

    /** The last element of a non-empty list. */
    public static Object s(List list) {
        // An empty list makes the index -1, so get throws IndexOutOfBoundsException.
        return list.get(list.size() - 1);
    }

    /** Fails with a NullPointerException when reference is null; returns it otherwise. */
    public static Object J(Object reference) {
        // Returning the argument lets the check sit inside an expression.
        return Objects.requireNonNull(reference);
    }
}
