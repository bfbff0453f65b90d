/*
 * One map for the whole process that is safe across threads. put replaces an earlier entry with
 * the same mediaId, and a null mediaId throws because ConcurrentHashMap refuses null keys.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The media items the session has handed out, by media id, so later requests can find them.
 */
public final class SharedCache {
    public static final ConcurrentHashMap<String, MediaEntry> cache = new ConcurrentHashMap<>();

    private SharedCache() {
    }

    public static void put(MediaEntry entry) {
        cache.put(entry.mediaId, entry);
    }
}
