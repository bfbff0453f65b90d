/*
 * put appends to a name's list, get returns that name's newest value, and copyOf deep-copies from
 * three kinds of store.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Header names to their values, in the order first given; a name may have several values. */
public class HeaderMultimap {
    public final LinkedHashMap<String, List<String>> map = new LinkedHashMap<>();

    public void put(String name, String value) {
        // A repeated name keeps its first position and adds to its list: put(X,a) then put(X,b)
        // gives X=[a,b].
        map.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
    }

    // The last value given for the name, or null.
    public String get(String name) {
        List<String> values = map.get(name);
        // An empty list is treated like an absent name.
        return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
    }

    // A copy of a header store: another multimap, an EntryStore, or a plain map of names to values.
    public static HeaderMultimap copyOf(Object store) {
        HeaderMultimap copy = new HeaderMultimap();
        if (store instanceof HeaderMultimap) {
            for (Map.Entry<String, List<String>> entry : ((HeaderMultimap) store).map.entrySet()) {
                // Each list is copied, so later puts on either side do not affect the other.
                copy.map.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        } else if (store instanceof EntryStore) {
            for (Map.Entry<String, List<String>> entry : ((EntryStore) store).asMap().entrySet()) {
                copy.map.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        } else if (store instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) store).entrySet()) {
                // A plain map gives one stringified value per name; any other store, including
                // null, yields an empty copy.
                copy.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return copy;
    }
}
