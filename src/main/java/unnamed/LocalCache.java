/*
 * Fills a ThreadLocal lazily from the supplier; each thread gets a value of its own.
 */
package unnamed;

/** A per-thread value made by the supplier on first use on each thread. The int is a merged tag. */
public final class LocalCache extends ThreadLocal {
    public final java.util.function.Supplier supplier;

    public LocalCache(java.util.function.Supplier supplier, int kind) {
        this.supplier = supplier;
    }

    @Override
    protected Object initialValue() {
        // ThreadLocal calls this on a thread's first get, and again after remove.
        return supplier.get();
    }
}
