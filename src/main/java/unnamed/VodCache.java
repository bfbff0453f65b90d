/*
 * Holds two static concurrent maps that any thread may share; buildKey joins its parts with @@@,
 * so 2, "a", "b" gives "2@@@a@@@b".
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Entries kept per video, found by the key buildKey makes.
public final class VodCache {

    public static final Map<String, CacheEntry> entries = new ConcurrentHashMap<>();
    public static final Map<String, String> keys = new ConcurrentHashMap<>();

    public static String buildKey(int index, String key, String value) {
        return index + "@@@" + key + "@@@" + value;
    }
}
