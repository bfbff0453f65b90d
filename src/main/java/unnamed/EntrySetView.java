/*
 * Presents an IndexedMap's entries as a set without copying them. The iterator walks the keys with
 * an IndexIterator from slot 0 and pairs each key with the value in the same slot. Removal and
 * size go straight to the map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * View over an indexed map's entries; each entry reads and writes its slot of the map.
 */
public final class EntrySetView extends AbstractSet {
    public final IndexedMap map;
    public final int kind;

    public EntrySetView(IndexedMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        IndexIterator keys = new IndexIterator(this.map, 0);
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return keys.hasNext();
            }

            @Override
            public Object next() {
                Object key = keys.next();
                // After next, the iterator's index is past the key it returned, so the key's slot
                // is one less.
                int index = keys.index - 1;
                return new AbstractMap.SimpleEntry(key, map.valueAt(index)) {
                    @Override
                    public Object setValue(Object value) {
                        // Updates the entry's own copy and writes through to the map slot,
                        // returning whatever setValueAt returns.
                        super.setValue(value);
                        return map.setValueAt(index, value);
                    }
                };
            }

            @Override
            public void remove() {
                keys.remove();
            }
        };
    }

    @Override
    public int size() {
        return this.map.size();
    }
}
