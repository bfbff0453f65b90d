/*
 * Compares a size with a fixed limit; a size equal to the limit still fits, so 100 fits a limit of
 * 100.
 */
package unnamed;

/** Tells whether a size in pixels is within a limit. */
public final class SizeLimiter {
    public final int limit;

    public SizeLimiter(int limit) {
        this.limit = limit;
    }

    public boolean fitsLimit(int size) {
        return size <= limit;
    }
}
