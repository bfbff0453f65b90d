/*
 * create reads size key/value pairs in order, so entries must hold at least 2 × size slots.
 * Insertion keeps the first value of each key and reports only the first duplicate it finds.
 */
package unnamed;

/**
 * A map built from a builder's entries: keys at even and values at odd slots of the array. A key
 * that comes twice keeps its first value and is recorded in the builder's source as a
 * DuplicateKey (unless one is recorded already), so the builder can refuse it.
 */
public final class RegularMap extends MapWrapper {

    public static RegularMap create(int size, Object[] entries, DanmakuPanel builder) {
        RegularMap map = new RegularMap();
        for (int i = 0; i < size; i++) {
            Object key = entries[i * 2];
            Object value = entries[i * 2 + 1];
            // Example: size 3 with entries [a, 1, b, 2, a, 3] gives {a=1, b=2}. builder.source
            // becomes DuplicateKey(a, 1, 3), unless it already held a value.
            if (map.containsKey(key)) {
                if (builder != null && builder.source == null) {
                    builder.source = new DuplicateKey(key, map.get(key), value);
                }
                continue;
            }
            map.put(key, value);
        }
        return map;
    }
}
