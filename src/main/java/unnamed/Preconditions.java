/*
 * Guard checks that throw on a null or false input, plus a set-removal helper that picks the
 * cheaper of two loops.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class Preconditions {

    /** Returns reference, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * The message comes first and becomes the exception's text.
     */
    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkCondition(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    /**
     * Removes every element of collection from set; true when the set changed. Walks whichever
     * of the two is smaller.
     */
    public static boolean removeAllFromSet(Set set, Collection collection) {
        // Only a Set is relied on for a quick contains. A larger list would make each contains
        // linear, so lists always take the second loop. Example: a 3-element set and a 100-element
        // Set walk just the 3 elements.
        if (collection instanceof Set && collection.size() > set.size()) {
            boolean changed = false;
            for (Iterator it = set.iterator(); it.hasNext(); ) {
                if (collection.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
            return changed;
        }
        boolean changed = false;
        for (Object element : collection) {
            // The |= keeps changed true once any remove succeeds, so a later duplicate or absent
            // element cannot reset it. An empty collection returns false.
            changed |= set.remove(element);
        }
        return changed;
    }
}
