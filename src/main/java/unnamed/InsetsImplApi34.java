/*
 * Extends the type translation with the system overlay bit, which the API 30 loop skips.
 */
package unnamed;

import android.view.WindowInsets;

/**
 * The platform insets from API 34, which adds system overlays (type 512).
 */
public class InsetsImplApi34 extends InsetsImplApi30 {
    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat(WindowInsets.CONSUMED);

    public InsetsImplApi34(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    @Override
    protected int toPlatformTypes(int typeMask) {
        int result = super.toPlatformTypes(typeMask);
        // Adds the overlay bit on top of the base result, so a mask of 513 gives statusBars() |
        // systemOverlays().
        return (typeMask & 512) != 0 ? result | WindowInsets.Type.systemOverlays() : result;
    }
}
