/*
 * Appends elements to an array that grows as needed and refuses nulls, so the first size slots
 * always hold non-null elements.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

/** Collects elements into a growing array: the first size slots of contents are the elements. */
public class ArrayBuilder {
    public Object[] contents = new Object[4];
    public int size;

    private void ensureRoom(int extra) {
        // The array grows only when the needed total exceeds its length.
        // Capacities.expandedCapacity picks the new length from the old length and the required
        // minimum.
        if (size + extra > contents.length) {
            contents = Arrays.copyOf(contents, Capacities.expandedCapacity(contents.length, size + extra));
        }
    }

    public ArrayBuilder add(Object element) {
        if (element == null) {
            // The message names the slot the null would have taken; after three adds it reads "at
            // index 3".
            throw new NullPointerException("at index " + size);
        }
        ensureRoom(1);
        contents[size++] = element;
        return this;
    }

    // Adds the first count elements of elements.
    public ArrayBuilder addAll(int count, Object[] elements) {
        // Room for count is reserved once, so the loop does not grow the array again. If a null
        // turns up partway, the elements before it stay added.
        ensureRoom(count);
        for (int i = 0; i < count; i++) {
            add(elements[i]);
        }
        return this;
    }

    public ArrayBuilder addAll(Iterable<?> elements) {
        // Only a Collection reports its size up front; other iterables grow one add at a time.
        if (elements instanceof Collection) {
            ensureRoom(((Collection<?>) elements).size());
        }
        for (Object element : elements) {
            add(element);
        }
        return this;
    }
}
