/*
 * Static list helpers: removing an index range in place, and an eager map into a new list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class CollectionUtil {

    /**
     * Removes the items in [fromIndex, toIndex) from the list. A replace first inserts the new
     * items at toIndex and then drops the old ones in front of them this way.
     */
    public static void moveItems(List list, int fromIndex, int toIndex) {
        // An empty or reversed range, such as 3 to 3, removes nothing.
        if (fromIndex < toIndex) {
            list.subList(fromIndex, toIndex).clear();
        }
    }

    /** A new list holding function applied to each item, in order. */
    public static List transform(Function function, List list) {
        // Sized to the input so the copy doesn't grow while filling; the input list is left
        // unchanged.
        List result = new ArrayList(list.size());
        for (Object item : list) {
            result.add(function.apply(item));
        }
        return result;
    }
}
