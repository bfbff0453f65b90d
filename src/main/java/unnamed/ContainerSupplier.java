/*
 * Supplies a fresh, empty container each time get is called, and kind chooses which type it is. A
 * collector can therefore call get once per batch of results without sharing state between
 * batches.
 */
package unnamed;

import java.util.function.Supplier;

/** Makes a collector's container: 3 a list builder, 4 a range set, 5 a set builder. */
public final class ContainerSupplier implements Supplier {
    public final int kind;

    public ContainerSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Only 3 and 4 have their own case; kind 5 and every other value take the default branch
        // and get a new Listener.
        switch (kind) {
            case 3:
                return new Sink();
            case 4:
                return new RangeSet();
            default:
                return new Listener();
        }
    }
}
