/*
 * Reads the incognito switch from Prefs; it is off when never set.
 */
package unnamed;

public final class AppSettings {

    // In incognito mode nothing is written to the history.
    public static boolean isIncognito() {
        return Prefs.getBoolean("incognito", false);
    }
}
