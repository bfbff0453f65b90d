/*
 * Static binder that sets a TextView to Formatter.switchText of the boolean that Prefs.getBoolean
 * returns for the key, with defaultValue passed along.
 */
package unnamed;

import android.widget.TextView;

/**
 * Switch labels read back from preferences.
 */
public final class SwitchTexts {
    private SwitchTexts() {
    }

    // Shows the on/off text of the stored boolean key.
    public static void bind(String key, boolean defaultValue, TextView view) {
        view.setText(Formatter.switchText(Prefs.getBoolean(key, defaultValue)));
    }
}
