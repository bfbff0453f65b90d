/*
 * Adapts IndexedMap to Collection by index and holds nothing but the map reference, so every call
 * sees the current contents. size, isEmpty and clear delegate to the map, and iteration uses
 * IndexIterator. The bulk and array methods walk indices 0 to size-1 through keyAt and removeAt on
 * the map's HashMapBase side.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

/**
 * Live view the map gives as values(): it iterates the values (IndexIterator kind 1), while
 * contains, remove, removeAll, retainAll and toArray go by the keys. Removals write through to the
 * map, and adding is unsupported.
 */
public final class ValuesView implements Collection {
    public final IndexedMap map;

    public ValuesView(IndexedMap map) {
        super();
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new IndexIterator(this.map, 1);
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public boolean contains(Object item) {
        // indexOfKey is negative when the key is absent, so index 0 still counts as found.
        return this.map.indexOfKey(item) >= 0;
    }

    @Override
    public boolean add(Object item) {
        // Both add methods always throw, so entries are added through the map itself.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection items) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean remove(Object item) {
        HashMapBase base = this.map;
        int index = base.indexOfKey(item);
        if (index >= 0) {
            // At most one entry is removed, the one indexOfKey found.
            base.removeAt(index);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean containsAll(Collection items) {
        // An empty argument collection returns true straight away.
        Iterator it = items.iterator();

        // Stops at the first item not contained and returns false; every item must match for true.
        do {
            if (!it.hasNext()) {
                return true;
            }
        } while (this.contains(it.next()));

        return false;
    }

    @Override
    public boolean removeAll(Collection items) {
        // Example: keys [a, b, c] and items {a, b}. a goes at index 0, and index returns to 0 with
        // count 2; b, now at 0, goes the same way; c stays, leaving [c].
        HashMapBase base = this.map;
        int index = 0;
        boolean changed = false;

        // After removeAt, index steps back and count drops by one. This makes the next pass
        // re-examine the same slot and stay within the map's new size.
        for(int count = base.size(); index < count; ++index) {
            Object key = base.keyAt(index);
            // items.contains runs once per key, so a list argument costs one scan of it per key.
            if (items.contains(key)) {
                base.removeAt(index);
                --index;
                --count;
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public boolean retainAll(Collection items) {
        HashMapBase base = this.map;
        boolean changed = false;
        int index = 0;

        for(int count = base.size(); index < count; ++index) {
            Object key = base.keyAt(index);
            // An empty items collection fails every check, so retaining nothing empties the map.
            if (!items.contains(key)) {
                base.removeAt(index);
                --index;
                --count;
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public Object[] toArray(Object[] array) {
        HashMapBase base = this.map;
        int count = base.size();
        int index = 0;
        Object[] result = array;
        // A too-small array is replaced by a new one with the same component type and exact
        // length.
        if (array.length < count) {
            // For example, a String[0] with three entries in the map yields a new String[3].
            result = (Object[])Array.newInstance(array.getClass().getComponentType(), count);
        }

        while(index < count) {
            // Keys are stored into the caller's array type, so a type they do not fit raises
            // ArrayStoreException.
            result[index] = base.keyAt(index);
            ++index;
        }

        // A larger array gets a null right after the last key, following the Collection.toArray
        // contract.
        if (result.length > count) {
            result[count] = null;
        }

        return result;
    }

    @Override
    public Object[] toArray() {
        HashMapBase base = this.map;
        int count = base.size();
        // A fresh array each call; an empty map gives a length-0 array.
        Object[] result = new Object[count];

        for(int index = 0; index < count; ++index) {
            result[index] = base.keyAt(index);
        }

        return result;
    }
}
