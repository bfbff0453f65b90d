/*
 * A base for read-only random-access lists over a slice of a backing array; the static helpers
 * build them through a Sink.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A list that never changes once built; the mutators inherited from AbstractList throw
 * UnsupportedOperationException. Subclasses keep their elements in a backing array and expose it
 * for copying.
 */
public abstract class ImmutableListBase extends AbstractList implements RandomAccess, java.io.Serializable {

    /** Copies the elements into array starting at offset and returns the offset after the last. */
    public abstract int copyInto(int offset, Object[] array);

    /** The backing array; the elements are the slots from getOffset() up to getLength(). */
    public abstract Object[] getElements();

    /** End of the elements in the backing array, exclusive. */
    public abstract int getLength();

    /** Start of the elements in the backing array. */
    public abstract int getOffset();

    /** True when this list is a view over part of a larger array rather than all of its own. */
    public abstract boolean isPartial();
    /**
     * A fresh Sink for each call; the list comes from its build().
     */
    public static Sink builder() {
        return new Sink();
    }

    // A list of the given items; a single item that is not a collection makes a one-item list.
    public static ImmutableObjectArrayList copyOf(Object items) {
        Sink sink = new Sink();
        // The elements are added in the collection's iteration order.
        if (items instanceof java.util.Collection) {
            sink.addAll((java.util.Collection<?>) items);
        } else {
            sink.add(items);
        }
        return sink.build();
    }
}
