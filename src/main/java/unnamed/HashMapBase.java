/*
 * Adds only a capacity constructor, passed to SimpleArrayMap to presize its arrays.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * An array-backed map with keys at indexes: AndroidX's SimpleArrayMap, the base IndexedMap extends.
 */
public class HashMapBase extends SimpleArrayMap {

    public HashMapBase(int capacity) {
        super(capacity);
    }
}
