package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.tornerix.android.tv.App;

/**
 * The app's preferences on SharedPreferences; writes take the value first, then the key.
 */
public final class Prefs {

    public static final HttpClientHolder httpHolder = new HttpClientHolder();

    /**
     * Each call opens the file named after the package plus "_preferences", the same file
     * PreferenceManager's default preferences use.
     */
    public static SharedPreferences prefs() {
        return App.context.getSharedPreferences(App.context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as an empty string, never as null.
     */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    /**
     * The default comes first, matching put's value-then-key order.
     */
    public static int getInt(int defaultValue, String key) {
        return prefs().getInt(key, defaultValue);
    }

    public static long getLong(long defaultValue, String key) {
        return prefs().getLong(key, defaultValue);
    }

    /**
     * A null value removes the key instead of storing anything.
     */
    public static void put(Object value, String key) {
        SharedPreferences.Editor editor = prefs().edit();
        // Booleans, ints, longs and floats keep their type. Any other object, such as a Double, is
        // stored as its toString text and must be read back with getString.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value == null) editor.remove(key);
        else editor.putString(key, value.toString());
        // apply writes to disk in the background, while reads see the new value at once.
        editor.apply();
    }
}
