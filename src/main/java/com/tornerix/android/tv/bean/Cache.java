/*
 * Keeps one process-wide map from category type id to that category's filters. A new home result
 * is loaded by calling clear() and then put(result) on the returned instance. Screens then take
 * private copies per type with copy. The static methods lock on INSTANCE, and put is a
 * synchronized instance method on that same object, so every access to the map shares one monitor.
 */
package com.tornerix.android.tv.bean;

import com.google.gson.reflect.TypeToken;
import com.tornerix.android.tv.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The filters of the site's categories from the last home result, by type id.
public class Cache {

    private static final Cache INSTANCE = new Cache();

    private final Map<String, List<Filter>> filters = new HashMap<>();

    // Empties the cache and returns it, ready for the new home result.
    public static Cache clear() {
        synchronized (INSTANCE) {
            INSTANCE.filters.clear();
        }
        return INSTANCE;
    }

    // A deep copy of the type's filters, so marking selections does not change the cache.
    public static List<Filter> copy(String typeId) {
        List<Filter> items;
        synchronized (INSTANCE) {
            items = INSTANCE.filters.get(typeId);
        }
        if (items == null || items.isEmpty()) return new ArrayList<>();
        // The round trip through JSON builds new Filter and Value objects, so selecting a value in
        // the copy leaves the cached one unselected.
        List<Filter> copy = App.instance.gson.fromJson(App.instance.gson.toJson(items), new TypeToken<List<Filter>>() {}.getType());
        return copy == null ? new ArrayList<>() : copy;
    }

    public synchronized void put(Result result) {
        for (Class type : result.getTypes()) {
            // Only types that have filters are stored, so copy returns an empty list for the rest.
            // The lists are stored by reference, and entries stay until the next clear.
            if (!type.getFilter().isEmpty()) filters.put(type.getTypeId(), type.getFilter());
        }
    }
}
