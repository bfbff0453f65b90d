/*
 * Wraps an array as a fixed-size List: get checks bounds against the length taken at construction,
 * and AbstractList rejects set, add and remove.
 */
package unnamed;

import java.util.AbstractList;

/** A fixed list over an array; size is readable as a field. */
public final class ArrayBackedList extends AbstractList<Object> {

    public final Object[] array;
    public final int size;

    public ArrayBackedList(Object[] array) {
        // The array is kept, not copied, so later writes to it show through the list.
        this.array = array;
        this.size = array.length;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("Index: " + index + ", size: " + size);
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }
}
