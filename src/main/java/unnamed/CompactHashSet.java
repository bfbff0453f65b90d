/*
 * Keeps distinct elements in an unsorted array and finds them with a linear equals scan, so add,
 * contains and remove each take time proportional to size. The array doubles when full, and
 * removal moves the last element into the gap, so insertion order is not kept. Iteration goes
 * through a HashSetIterator built on this set.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * A set kept in a flat array of capacity slots. Each change adds 32 to modCount, so iterators can
 * tell that the set changed under them.
 */
public final class CompactHashSet extends AbstractSet {
    /**
     * Starts with 8 slots. Entries at index capacity and above are always null.
     */
    public Object[] slots = new Object[8];
    /**
     * The number of elements held, not the array length.
     */
    public int capacity;
    public int modCount;

    public Object[] elements() {
        return slots;
    }

    @Override
    public boolean add(Object element) {
        if (contains(element)) {
            return false;
        }
        if (capacity == slots.length) {
            // capacity equals the length here, so the copy doubles it: 8 becomes 16, then 32.
            slots = java.util.Arrays.copyOf(slots, capacity * 2);
        }
        slots[capacity++] = element;
        modCount += 32;
        return true;
    }

    @Override
    public boolean contains(Object element) {
        return indexOf(element) >= 0;
    }

    @Override
    public boolean remove(Object element) {
        int index = indexOf(element);
        if (index < 0) {
            return false;
        }
        // The last element moves into the freed slot.
        slots[index] = slots[--capacity];
        // When the removed element is the last one, it is copied onto itself and then cleared.
        // Clearing the old last slot drops its reference.
        slots[capacity] = null;
        modCount += 32;
        return true;
    }

    @Override
    public Iterator iterator() {
        return new HashSetIterator(this);
    }

    @Override
    public int size() {
        return capacity;
    }

    private int indexOf(Object element) {
        for (int i = 0; i < capacity; i++) {
            // Objects.equals lets null be stored and found like any other element.
            if (java.util.Objects.equals(slots[i], element)) {
                return i;
            }
        }
        return -1;
    }
}
