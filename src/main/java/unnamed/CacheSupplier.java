/*
 * Each get call returns a new, empty IdentityHashMap, so two equal but distinct node objects get
 * separate entries.
 */
package unnamed;

/** Makes the per-thread cache map of a filter (kind 13): keyed by node identity. */
public final class CacheSupplier implements java.util.function.Supplier {
    public final int kind;

    public CacheSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new java.util.IdentityHashMap();
    }
}
