/*
 * Static accessors for the public colorMode field. Values pass through unchanged in both
 * directions.
 */
package unnamed;

import android.content.res.Configuration;

/** Reads and writes a Configuration's colorMode (wide gamut and HDR bits). */
public final class ConfigurationAccess {
    private ConfigurationAccess() {
    }

    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
