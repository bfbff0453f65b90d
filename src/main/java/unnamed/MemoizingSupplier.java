/*
 * Wraps a supplier so that its first get() result is computed once and then returned to every
 * later caller, using double-checked locking on a private lock.
 */
package unnamed;

import java.io.Serializable;

public final class MemoizingSupplier implements ValueSupplier, Serializable {
    /**
     * Volatile, so a thread that reads true also sees the value, which is written just before this
     * flag is set.
     */
    public transient volatile boolean initialized;
    public transient Object value;
    public final transient Object lock;
    public final ValueSupplier delegate;

    public MemoizingSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
        lock = new Object();
    }

    /**
     * The cache and the lock are transient, so deserialization builds a fresh, uncomputed wrapper
     * around the same delegate.
     */
    private Object readResolve() {
        return new MemoizingSupplier(delegate);
    }

    @Override
    public final Object get() {
        if (!initialized) {
            Object obj = lock;
            synchronized (obj) {
                // Checked again under the lock, so two threads that both passed the first check
                // call the delegate only once.
                if (!initialized) {
                    Object t = delegate.get();
                    value = t;
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append("Suppliers.memoize(");
        Object str;
        if (initialized) {
            StringBuilder append2 = new StringBuilder().append("<supplier that returned ");
            String valueOf = String.valueOf(value);
            str = append2.append(valueOf).append(">").toString();
        } else {
            str = delegate;
        }
        return append.append(str).append(")").toString();
    }
}
