/*
 * Reads one integer preference, the control key; callers get 0 until a value has been stored.
 */
package unnamed;

/** The remote-control key setting. */
public final class ControlKeySetting {

    private ControlKeySetting() {
    }

    /** The chosen control key (Prefs "control_key"), 0 by default. */
    public static int t() {
        // Prefs.getInt takes the default first and the key second.
        return Prefs.getInt(0, "control_key");
    }
}
