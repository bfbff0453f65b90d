/*
 * A single static helper that throws and never returns.
 */
package unnamed;

import java.util.ConcurrentModificationException;

/** Throw helpers: fail() is a collection changed during iteration. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void fail() {
        throw new ConcurrentModificationException();
    }
}
