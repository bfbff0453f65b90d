/*
 * A lock object with two flags. Callers change dirty while holding lock. closed is volatile, so
 * verify sees a close from any thread without the lock. Nothing sets closed back to false.
 */
package unnamed;

/**
 * Shared state guarded by lock: whether it changed since the last reset, and whether it was
 * closed (verify fails once closed).
 */
public final class SyncState {
    public final Object lock = new Object();
    public boolean dirty;
    public volatile boolean closed;

    public void verify() {
        if (this.closed) {
            throw new IllegalStateException("Already closed");
        }
    }

    // Callers hold lock.
    public void reset() {
        this.dirty = false;
    }

    public void close() {
        this.closed = true;
    }
}
