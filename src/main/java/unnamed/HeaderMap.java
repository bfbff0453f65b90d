/*
 * Builds unmodifiable String maps that keep insertion order; EMPTY is the shared empty one.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Read-only header maps built from alternating names and values.
 */
public final class HeaderMap {
    public static final Map<String, String> EMPTY = Collections.emptyMap();

    private HeaderMap() {
    }

    // The first count pairs of namesAndValues (name, value, name, value, ...), in order; a later
    // pair with the same name replaces the earlier one. The builder argument is unused.
    public static Map<String, String> create(int count, Object[] namesAndValues, Object builder) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // namesAndValues needs at least 2*count entries; for example, count 2 with A,1,B,2 gives
        // {A=1, B=2}, and null entries become the string null.
        for (int i = 0; i < count; i++) map.put(String.valueOf(namesAndValues[2 * i]), String.valueOf(namesAndValues[2 * i + 1]));
        return Collections.unmodifiableMap(map);
    }
}
