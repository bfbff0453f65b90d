/*
 * Wraps a SparseBooleanArray and exposes its keys by position; the boolean values are never read
 * here.
 */
package unnamed;

import android.util.SparseBooleanArray;

/**
 * A set of int flags, such as the events of one round; SparseSetBuilder makes it.
 */
public final class Data {
    public final SparseBooleanArray flags;

    public Data(SparseBooleanArray flags) {
        this.flags = flags;
    }

    /** The flag at this position, in ascending order; position runs from 0 to flags.size() - 1. */
    public int get(int index) {
        // The explicit check gives an out-of-range position an exception naming both index and
        // size.
        if (index < 0 || index >= this.flags.size()) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + this.flags.size());
        }
        // keyAt returns keys in ascending order, so position 0 is the smallest flag.
        return this.flags.keyAt(index);
    }
}
