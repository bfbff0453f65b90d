/*
 * Caches one key view, one entry view and one values view per map, each built on the first call to
 * its getter and returned again on later calls. It also adds bulk helpers that remove or test keys
 * one at a time through the base map's own methods. putAll grows the table once, before inserting.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class IndexedMap extends HashMapBase implements Map {
    public KeySetView keys;
    public EntrySetView entries;
    public ValuesView values;

    @Override
    public final Set keySet() {
        KeySetView result;
        // The view is created on the first call only, and then stored, so later calls return the
        // same object.
        return (result = this.keys) == null ? (this.keys = new KeySetView(this)) : result;
    }

    @Override
    public final Set entrySet() {
        EntrySetView result;
        // The second argument to EntrySetView is always 2 here.
        return (result = this.entries) == null ? (this.entries = new EntrySetView(this, 2)) : result;
    }

    /**
     * Returns true when at least one key was removed, judged by the size before and after. An
     * empty collection leaves the size unchanged, so the result is false.
     */
    public final boolean removeAllKeys(Collection c) {
        int size = this.size();
        for (Object key : c) {
            super.remove(key);
        }
        return size != this.size();
    }

    /**
     * Stops at the first missing key. An empty collection returns true.
     */
    public final boolean containsAllKeys(Collection c) {
        for (Object key : c) {
            if (!super.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void putAll(Map m) {
        // Capacity is reserved for the sum of both sizes, so keys already present make this an
        // overestimate, never too small.
        int size = this.size() + m.size();
        this.ensureCapacity(size);
        for (Map.Entry entry : (Set<Map.Entry>) m.entrySet()) {
            this.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        ValuesView result;
        return (result = this.values) == null ? (this.values = new ValuesView(this)) : result;
    }

    public IndexedMap(int capacity) {
        super(capacity);
    }
}
