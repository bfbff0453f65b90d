/*
 * Keeps an ordered list of values per name in memory and, when given a context, mirrors each put
 * into private preferences. Memory keeps every value, but preferences hold one string per name, so
 * after a reload each name has a single value. Putting a and then b under one name makes get
 * return a now, but b once the store is rebuilt from preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named values, several per name, in the order they were put (such as the headers of a request).
 * Made with a context, the entries are kept in that app's "entry_store" preferences (the last
 * value per name).
 */
public final class EntryStore {
    private final LinkedHashMap<String, List<String>> entries = new LinkedHashMap<>();
    /**
     * Null when the store is made without a context; then nothing is persisted.
     */
    private final SharedPreferences prefs;

    public EntryStore() {
        this.prefs = null;
    }

    public EntryStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("entry_store", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : this.prefs.getAll().entrySet()) {
            // Each stored value is turned into text with String.valueOf, so a non-string
            // preference loads as its text form.
            this.entries.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).add(String.valueOf(entry.getValue()));
        }
    }

    public synchronized void put(String name, String value) {
        this.entries.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        if (this.prefs != null) {
            // apply writes the preference in the background instead of blocking the caller.
            this.prefs.edit().putString(name, value).apply();
        }
    }

    /** The first value put under name, or null. */
    public synchronized String get(String name) {
        List<String> values = this.entries.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public synchronized List<String> getAll(String name) {
        List<String> values = this.entries.get(name);
        // Returns a copy, so the caller can change it without touching the store.
        return values == null ? Collections.emptyList() : new ArrayList<>(values);
    }

    public synchronized Map<String, List<String>> asMap() {
        // Only the map is copied; its lists are the store's own, so changing one changes the
        // store.
        return new LinkedHashMap<>(this.entries);
    }
}
