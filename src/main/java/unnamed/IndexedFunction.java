/*
 * Supplies the value for a missing key, for example to Map.computeIfAbsent.
 */
package unnamed;

/** Makes the inner map of a two-level cache on first use of a key (kind 19): keyed by identity. */
public final class IndexedFunction implements java.util.function.Function {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object key) {
        // A new map on every call; keys in it are matched by == rather than equals.
        return new java.util.IdentityHashMap();
    }
}
