package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/** Set helpers: remove all the elements of a collection from a set. */
public final class SetHelpers {
    private SetHelpers() {
    }

    /** Goes through whichever of the two is smaller; true when the set changed. */
    public static boolean removeAllFrom(Set set, Collection collection) {
        boolean changed = false;
        if (collection instanceof Set && collection.size() > set.size()) {
            for (Iterator it = set.iterator(); it.hasNext(); ) {
                if (collection.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
        } else {
            for (Object element : collection) {
                changed |= set.remove(element);
            }
        }
        return changed;
    }
}
