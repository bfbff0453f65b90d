/*
 * An AbstractMap over a ValueGroups owner's submap. All reads go through the entry set, which
 * AbstractMap also uses for get, size and iteration.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/** The map view of value groups: each key to its collection of values, read from submap. */
public final class SubmapView extends AbstractMap {
    public final ValueGroups owner;
    public final Map submap;

    public SubmapView(ValueGroups owner, Map submap) {
        this.owner = owner;
        this.submap = submap;
    }

    @Override
    public Set entrySet() {
        // A new MapEntrySet of kind 0 is built on every call; none is cached.
        return new MapEntrySet(this, 0);
    }
}
