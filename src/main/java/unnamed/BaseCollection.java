/*
 * Wraps the value collection of one key from ValueGroups, and takes size and iteration straight
 * from delegate. Nested views point at their ancestor, so emptiness is judged at the top-level
 * collection.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * The values under one key of value groups, as a live collection over delegate. Once it is empty
 * the key is dropped from its owner; ancestor is the collection it is a part of, or null.
 */
public class BaseCollection extends AbstractCollection {
    public final ValueGroups owner;
    public final Object key;
    public final Collection delegate;
    public final BaseCollection ancestor;

    public BaseCollection(ValueGroups owner, Object key, Collection delegate, BaseCollection ancestor) {
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
    }

    /**
     * A nested view defers to its ancestor, so only the top-level collection checks its own
     * delegate and removes key from owner.backing. Emptying a sub-view of a collection that still
     * has values keeps the key.
     */
    public final void removeIfEmpty() {
        if (ancestor != null) {
            ancestor.removeIfEmpty();
        } else if (delegate.isEmpty()) {
            owner.backing.remove(key);
        }
    }

    @Override
    public Iterator iterator() {
        return delegate.iterator();
    }

    @Override
    public int size() {
        return delegate.size();
    }
}
