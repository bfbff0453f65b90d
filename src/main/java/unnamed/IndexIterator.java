/*
 * Iterates an index-addressed map's keys or values and supports removal through it.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an indexed map by index: its keys (kind 0) or its values (any other kind); remove writes
 * through to the map.
 */
public final class IndexIterator implements Iterator {
    public final HashMapBase map;
    public final int kind;
    public int index;
    public boolean canRemove;

    public IndexIterator(HashMapBase map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        // Size is read again on each call, so removals made through this iterator are seen at
        // once.
        return this.index < this.map.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.index++;
        // canRemove allows exactly one remove after each next.
        this.canRemove = true;
        return this.kind == 0 ? this.map.keyAt(i) : this.map.valueAt(i);
    }

    @Override
    public void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException();
        }
        // removeAt shifts later entries down by one, so the index steps back to the freed slot:
        // after next returns entry 2, index is 3; remove deletes 2 and sets index to 2, which now
        // holds the old entry 3.
        this.map.removeAt(--this.index);
        this.canRemove = false;
    }
}
