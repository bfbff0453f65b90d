/*
 * Because e and a never return null, lookups chain: obj.e("x").e("y").f("z", d) gives d when any
 * level is missing, without throwing.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * A parsed JSON object of a YouTube response. Missing or mistyped members read as the given
 * default: e gives an empty object, a an empty array.
 */
public final class YoutubeJsonObject extends LinkedHashMap<String, Object> {

    // The object under key.
    public YoutubeJsonObject e(String key) {
        Object value = get(key);
        // The fallback is a new object not put in the map, so writes to it are lost.
        return value instanceof YoutubeJsonObject ? (YoutubeJsonObject) value : new YoutubeJsonObject();
    }

    // The array under key.
    public JsonArrayList a(String key) {
        Object value = get(key);
        return value instanceof JsonArrayList ? (JsonArrayList) value : new JsonArrayList();
    }

    // The string under key, defaultValue when absent or not a string.
    public String f(String key, String defaultValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    // The integer under key, defaultValue when absent or not a number.
    public int c(int defaultValue, String key) {
        Object value = get(key);
        // A Number is cut by intValue, e.g. 3.9 gives 3; the default comes before the key.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }
}
