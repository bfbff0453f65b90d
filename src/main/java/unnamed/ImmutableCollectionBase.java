/*
 * Base for read-only collections: the mutating methods it overrides all throw
 * UnsupportedOperationException, and subclasses supply size, contains, isPartial and an element
 * iterator. Array export goes through copyInto, which walks that iterator into an array. toArray
 * can instead copy a slice of a backing array when a subclass exposes one through getInternalArray
 * and its start and end bounds. asList and the no-argument toArray both build on
 * toArray(Object[]).
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * An empty collection returns the shared empty list instead of building a new one.
     */
    public ImmutableList asList() {
        if (isEmpty()) {
            return ImmutableList.of();
        } else {
            Object[] array = toArray(EMPTY_ARRAY);
            return ImmutableList.copyOf(array);
        }
    }

    @Override
    public abstract boolean contains(Object obj);

    /**
     * Writes the elements in iteration order starting at index i and returns the index just past
     * the last one written. For example, three elements written from i=2 fill slots 2..4 and
     * return 5. The array must have room for them, or the write throws
     * ArrayIndexOutOfBoundsException.
     */
    public int copyInto(int i, Object[] objArr) {
        Iterator it = iteratorOfElements();
        while (it.hasNext()) {
            objArr[i] = it.next();
            i++;
        }
        return i;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * A null result tells toArray there is no backing array to slice. A subclass that returns an
     * array must also override the start and end bounds, which otherwise throw.
     */
    public Object[] getInternalArray() {
        return null;
    }

    public int getInternalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    public int getInternalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isPartial();

    @Override
    public Iterator iterator() {
        return iteratorOfElements();
    }

    public abstract UnmodifiableIterator iteratorOfElements();

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator spliterator() {
        return Spliterators.spliterator(this, 1296);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        objArr.getClass();
        int size = size();
        if (objArr.length >= size) {
            // An array longer than needed gets null in the slot just after the last element, so
            // the caller can tell where the elements end. For example, size 3 copied into an array
            // of length 5 sets index 3 to null.
            if (objArr.length > size) {
                objArr[size] = null;
            }
            copyInto(0, objArr);
            return objArr;
        }
        // The caller's array is too small, so a backing array, if one exists, is range-copied
        // straight into a new array of the caller's runtime type.
        Object[] internalArray = getInternalArray();
        if (internalArray != null) {
            return Arrays.copyOfRange(internalArray, getInternalArrayStart(), getInternalArrayEnd(), objArr.getClass());
        }
        // Shrinking to length zero keeps the caller's component type, and the Arrays.copyOf below
        // then allocates exactly size slots.
        if (objArr.length != 0) {
            objArr = Arrays.copyOf(objArr, 0);
        }
        Object[] copyOf = Arrays.copyOf(objArr, size);
        copyInto(0, copyOf);
        return copyOf;
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }
}
