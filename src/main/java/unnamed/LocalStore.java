/*
 * Static wrapper over Prefs. Note that write takes the value first and the key second.
 */
package unnamed;

/**
 * Small values kept across runs, stored in Prefs under a key.
 */
public final class LocalStore {
    private LocalStore() {
    }

    public static void write(String value, String key) {
        Prefs.put(value, key);
    }
}
