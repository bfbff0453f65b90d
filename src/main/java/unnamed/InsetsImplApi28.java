/*
 * Adds the display cutout to typed inset queries on API 28 and passes every other type up to the
 * shared platform implementation.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/**
 * The platform insets from API 28, which adds the display cutout (type 128).
 */
public class InsetsImplApi28 extends PlatformInsetsImpl {

    public InsetsImplApi28(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    @Override
    protected Insets getInsetsForType(int type, boolean ignoreVisibility) {
        // For the cutout, the safe insets are read straight from the platform, so ignoreVisibility
        // has no effect on this type.
        if (type == 128) {
            DisplayCutout cutout = this.platformInsets.getDisplayCutout();
            // A window without a cutout reports no insets rather than failing.
            return cutout == null ? Insets.NONE
                    : Insets.of(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
        }
        return super.getInsetsForType(type, ignoreVisibility);
    }
}
