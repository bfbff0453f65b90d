/*
 * Holds a pool size and offers helpers that always throw IllegalStateException.
 */
package unnamed;

/**
 * The size of a resource pool (see PlatformCompat.cache); also fails a parse of a malformed
 * container (fail throws, the return is for callers that must return).
 */
public final class PoolConfig {
    public final int maxSize;

    public PoolConfig(int maxSize) {
        this.maxSize = maxSize;
    }

    // As a GIF drawable's invalidation handler: a listener of the finished animation was found.
    public static RuntimeException fail() {
        // Never returns normally; this form's exception has no message.
        throw new IllegalStateException();
    }

    public static RuntimeException fail(String message) {
        // Same as fail(), with the message carried on the exception.
        throw new IllegalStateException(message);
    }
}
