package unnamed;

import java.util.List;
import java.util.Objects;

/** Small shared helpers under their short name: preference writes and list and null checks. */
public final class fk3 {

    private fk3() {
    }

    /** Stores value under key in the app's preferences; the value comes first, as in Prefs.put. */
    public static void Q(boolean value, String key) {
        Prefs.put(value, key);
    }

    public static void Q(int value, String key) {
        Prefs.put(value, key);
    }

    public static void Q(long value, String key) {
        Prefs.put(value, key);
    }

    /** The last element of a non-empty list. */
    public static Object s(List list) {
        return list.get(list.size() - 1);
    }

    /** Fails with a NullPointerException when reference is null; returns it otherwise. */
    public static Object J(Object reference) {
        return Objects.requireNonNull(reference);
    }
}
