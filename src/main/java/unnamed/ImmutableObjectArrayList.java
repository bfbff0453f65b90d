/*
 * Fixed-length, read-only list over the first length slots of an Object array, always starting at
 * index zero and never partial. The array is kept as given, so getElements exposes the same array
 * the list reads from.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectArrayList extends ImmutableListBase {

    public final transient Object[] elements;
    public final transient int length;

    /**
     * Shared empty instance backed by a zero-length array.
     */
    public static final ImmutableObjectArrayList EMPTY = new ImmutableObjectArrayList(new Object[0], 0);

    public ImmutableObjectArrayList(Object[] values, int length) {
        this.elements = values;
        this.length = length;
    }

    @Override
    public final int copyInto(int offset, Object[] array) {
        Object[] source = this.elements;
        int len = this.length;
        System.arraycopy(source, 0, array, offset, len);
        return offset + len;
    }

    @Override
    public final Object[] getElements() {
        return this.elements;
    }

    @Override
    public final int getLength() {
        return this.length;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against length, not elements.length, and a null slot throws from
        // requireNonNull instead of being returned.
        Check.checkIndex(index, this.length);
        Object val = this.elements[index];
        Objects.requireNonNull(val);
        return val;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
