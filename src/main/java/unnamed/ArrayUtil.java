package unnamed;

import java.util.Collections;
import java.util.List;

public final class ArrayUtil {

    /**
     * Index of the last element of the sorted list that is smaller than value, or equal to it when
     * inclusive is set; among equal elements the first one counts. Gives -1 when there is none,
     * or 0 then when stayInBounds is set. In [0, 3, 5], value 5 gives 1, or 2 when inclusive.
     */
    public static int binarySearchFloor(List list, Object value, boolean inclusive, boolean stayInBounds) {
        int index = Collections.binarySearch(list, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && ((Comparable) list.get(index)).compareTo(value) == 0) {
            }
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }
}
