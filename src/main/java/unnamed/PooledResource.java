/*
 * Returns itself to its pool on release; pool must be set first.
 */
package unnamed;

public final class PooledResource extends PooledItem {
    public DispatchCallback pool;

    @Override // unnamed.PooledItem
    public final void release() {
        this.pool.clearAndAdd(this);
    }
}
