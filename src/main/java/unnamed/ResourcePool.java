/*
 * Bounded pool of released objects. push and poll both work at the head of the deque, so the
 * object released last is reused first. Both methods are synchronized on the pool.
 */
package unnamed;

import java.util.ArrayDeque;

/** Keeps up to the configured number of released objects for reuse. */
public final class ResourcePool {
    public final PoolConfig config;
    public final ArrayDeque<Object> items = new ArrayDeque<>();

    public ResourcePool(PoolConfig config) {
        this.config = config;
    }

    public synchronized Object acquire() {
        // Returns null when the pool is empty; the caller must then create a new object.
        return this.items.poll();
    }

    public synchronized void release(Object item) {
        // Once maxSize objects are held, further releases are dropped; a maxSize of 0 keeps
        // nothing.
        if (this.items.size() < this.config.maxSize) {
            this.items.push(item);
        }
    }
}
