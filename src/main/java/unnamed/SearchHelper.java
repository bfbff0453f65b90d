/*
 * Scans every entry in SharedCache.cache and keeps those whose title contains the query, ignoring
 * case. The result is always a non-null ItemList, empty when nothing matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds known media items by title.
 */
public final class SearchHelper {
    private SearchHelper() {
    }

    /** Items whose title contains the query, ignoring case; an empty query finds nothing. */
    public static ItemList search(String query) {
        List<MediaEntry> found = new ArrayList<>();
        if (query != null && !query.trim().isEmpty()) {
            // Locale.ROOT keeps the lowercasing independent of the device language. For example, "
            // Star " becomes "star" and matches "Lone STAR".
            String needle = query.trim().toLowerCase(Locale.ROOT);
            for (MediaEntry entry : SharedCache.cache.values()) {
                // Entries without a title are skipped, and the title is compared through its
                // toString.
                if (entry.title != null && entry.title.toString().toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(entry);
                }
            }
        }
        return new ItemList(found);
    }
}
