/*
 * Wraps the given list in a read-only view, so later changes to the source list still show
 * through.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImmutableItemList extends AbstractListHolder {
    public final List items;

    public ImmutableItemList(ArrayList arrayList) {
        this.items = Collections.unmodifiableList(arrayList);
    }
}
