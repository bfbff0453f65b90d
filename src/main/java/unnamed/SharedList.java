/*
 * size is always 0 and get always throws, so AbstractList's iteration, contains and equals all act
 * as for an empty list.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A list with no elements, shared by everyone who needs one.
 */
public final class SharedList extends AbstractList implements RandomAccess, java.io.Serializable {

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
