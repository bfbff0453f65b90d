/*
 * Keeps the SizeLimiter it is given, stored as an Object.
 */
package unnamed;

/** Makes a thumbnail; the limiter decides which sizes must shrink. */
public final class ThumbnailTask {
    public final Object limiter;

    public ThumbnailTask(SizeLimiter limiter) {
        this.limiter = limiter;
    }
}
