/*
 * A static helper whose only method always throws, for use as a plain statement.
 */
package unnamed;

/** Throw helper: j() throws NoSuchElementException, for an iterator asked past its end. */
public final class NoSuchElementThrower {
    private NoSuchElementThrower() {
    }

    public static void j() {
        throw new java.util.NoSuchElementException();
    }
}
