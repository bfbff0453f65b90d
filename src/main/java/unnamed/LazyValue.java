/*
 * get is synchronized, so two threads that call it first still run the supplier once and see the
 * same value.
 */
package unnamed;

import java.util.function.Supplier;

/** A value made by its supplier on first get and kept. */
public final class LazyValue {
    private Supplier supplier;
    private Object value;

    public LazyValue(Supplier supplier) {
        this.supplier = supplier;
    }

    public synchronized Object get() {
        // The supplier, not the value, records whether the work is done, so a null result is
        // cached too. If the supplier throws, it stays set and the next get tries again.
        if (supplier != null) {
            value = supplier.get();
            supplier = null;
        }
        return value;
    }
}
