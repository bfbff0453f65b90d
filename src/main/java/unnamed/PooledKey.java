/*
 * Reuses key wrappers taken from a shared static deque, matching them by the wrapped value. obtain
 * only takes keys from POOL and never adds them back.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PooledKey {
    public static final ArrayDeque POOL = new ArrayDeque(0);
    public Object value;

    public static PooledKey obtain(Object val) {
        ArrayDeque pool = POOL;
        PooledKey pooledKey;
        synchronized (pool) {
            // Only the poll is synchronized; the key taken is no longer in the pool, so it is set
            // up outside the lock.
            pooledKey = (PooledKey) pool.poll();
        }
        if (pooledKey == null) {
            pooledKey = new PooledKey();
        }
        pooledKey.value = val;
        return pooledKey;
    }

    @Override
    public final boolean equals(Object other) {
        // Both equals and hashCode require a non-null value.
        return (other instanceof PooledKey) && this.value.equals(((PooledKey) other).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
