/*
 * Keeps members in insertion order and adds typed getters that never throw on a missing member or
 * one of the wrong type.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * A JSON object as member names to values (strings, numbers, booleans, nested JsonMaps, lists).
 */
public class JsonMap extends LinkedHashMap<String, Object> {

    /** The member as a string, or fallback when it is missing or not a string. */
    public String getString(String key, String fallback) {
        Object value = get(key);
        // A number member also gives the fallback, since only a String passes the check.
        return value instanceof String ? (String) value : fallback;
    }

    /** The member as an object; an empty one when it is missing or not an object. */
    public JsonMap getMap(String key) {
        Object value = get(key);
        // The empty map is new and not stored, so writing to it does not change this object, and
        // calls such as getMap("a").getMap("b") can be chained without null checks.
        return value instanceof JsonMap ? (JsonMap) value : new JsonMap();
    }
}
