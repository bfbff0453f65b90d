/*
 * A static factory only: of never calls the supplier, which runs on the first LazyValue.get.
 */
package unnamed;

import java.util.function.Supplier;

/** Makes lazily created values. */
public final class Lazies {
    private Lazies() {
    }

    public static LazyValue of(Supplier supplier) {
        return new LazyValue(supplier);
    }
}
