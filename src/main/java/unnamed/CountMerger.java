/*
 * Shaped for Map.merge: both values are unboxed as Integers, so a non-Integer throws
 * ClassCastException and a null throws NullPointerException.
 */
package unnamed;

import java.util.function.BiFunction;

/** Merges two counts of a map into their sum (kind 1: the keep screen's per-site counts). */
public final class CountMerger implements BiFunction<Object, Object, Object> {

    public final int kind;

    public CountMerger(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object oldValue, Object value) {
        // For example, 3 and 4 give 7.
        return ((Integer) oldValue) + ((Integer) value);
    }
}
