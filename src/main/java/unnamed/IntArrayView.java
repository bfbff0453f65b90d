/*
 * Presents a range of an int array as a List of Integer without copying it. The view covers array
 * indices fromIndex up to but not including toIndex, and list index i maps to array[fromIndex +
 * i]. set writes through to the shared array, so changes appear in every view over it. subList
 * returns another view over the same array with shifted bounds.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.Spliterators;

public final class IntArrayView extends AbstractList<Integer> implements RandomAccess, Serializable {

    public final int[] array;
    public final int fromIndex;
    public final int toIndex;

    /**
     * Bounds are stored as given; nothing here checks them against the array length or each other.
     */
    public IntArrayView(int fromIndex, int toIndex, int[] array) {
        this.array = array;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public boolean contains(Object obj) {
        return (obj instanceof Integer)
                && Check.indexOf(array, (Integer) obj, fromIndex, toIndex) != -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // Other lists fall back to AbstractList's element-by-element comparison through get.
        if (!(obj instanceof IntArrayView)) return super.equals(obj);
        IntArrayView other = (IntArrayView) obj;
        int thisSize = this.size();
        int otherSize = other.size();
        if (otherSize != thisSize) {
            return false;
        }
        // Elements are compared at positions relative to each view's own start, so views over
        // different arrays or offsets can be equal.
        for (int i = 0; i < thisSize; i++) {
            if (this.array[this.fromIndex + i] == other.array[other.fromIndex + i]) continue;
            return false;
        }
        return true;
    }

    @Override
    public Integer get(int index) {
        // index is relative to the view and is checked against size, not against the array length.
        Check.checkElementIndex(index, this.size());
        return this.array[this.fromIndex + index];
    }

    @Override
    public int hashCode() {
        // This uses the same formula as List.hashCode, so the value matches any List with the same
        // elements, as equals requires.
        int result = 1;
        for (int i = this.fromIndex; i < this.toIndex; i++) {
            result = 31 * result + Integer.hashCode(this.array[i]);
        }
        return result;
    }

    @Override
    public int indexOf(Object obj) {
        if (obj instanceof Integer) {
            int from = this.fromIndex;
            int to = this.toIndex;
            int index = Check.indexOf(this.array, (Integer) obj, from, to);
            if (index >= 0) {
                // Converts the array position back to a view index: with fromIndex 2 and a match
                // at array index 5, the result is 3.
                return index - this.fromIndex;
            }
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int element = (Integer) obj;
        // Scans backward from the last element, so the highest matching position is found first.
        int index = this.toIndex - 1;
        while (index >= this.fromIndex) {
            if (this.array[index] == element) {
                break;
            }
            --index;
        }
        if (index >= 0) {
            return index - this.fromIndex;
        }
        return -1;
    }

    @Override
    public Integer set(int index, Integer element) {
        Check.checkElementIndex(index, this.size());
        int pos = this.fromIndex + index;
        int prev = this.array[pos];
        // Unboxing a null element throws NullPointerException before the array is changed.
        this.array[pos] = element;
        return Integer.valueOf(prev);
    }

    @Override
    public int size() {
        return this.toIndex - this.fromIndex;
    }

    @Override
    public Spliterator<Integer> spliterator() {
        // Covers only the view's range of the backing array. Flags 0 are passed, and Spliterators
        // adds SIZED and SUBSIZED for array ranges.
        return Spliterators.spliterator(this.array, this.fromIndex, this.toIndex, 0);
    }

    @Override
    public List<Integer> subList(int i, int i2) {
        Check.checkPositionIndexes(i, i2, size());
        // An empty range returns the shared immutable empty list rather than a view.
        if (i == i2) {
            return Collections.emptyList();
        }
        // i and i2 are relative to this view and are shifted by fromIndex: subList(1, 3) of a view
        // starting at 4 covers array indices 5 and 6.
        return new IntArrayView(this.fromIndex + i, this.fromIndex + i2, this.array);
    }

    public String toString() {
        // The initial capacity assumes about five characters per element, to limit resizing.
        StringBuilder sb = new StringBuilder(this.size() * 5);
        sb.append('[');
        sb.append(this.array[this.fromIndex]);
        for (int i = this.fromIndex + 1; i < this.toIndex; i++) {
            sb.append(", ");
            sb.append(this.array[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
