/*
 * A set whose size, membership and removal all go to the backing IndexedMap, so it never holds
 * keys of its own.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Live view over an indexed map's keys; removals write through to the map.
 */
public final class KeySetView extends AbstractSet {
    public final IndexedMap map;

    public KeySetView(IndexedMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new IndexIterator(this.map, 0);
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public boolean contains(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public boolean remove(Object key) {
        // A negative index means the key is absent, so remove returns false and leaves the map
        // untouched. add is not overridden, so AbstractSet's default add throws
        // UnsupportedOperationException.
        int index = this.map.indexOfKey(key);
        if (index < 0) {
            return false;
        }
        this.map.removeAt(index);
        return true;
    }
}
