/*
 * Answers the two gesture types and the tappable-element type from the API 29 platform getters and
 * leaves every other type, the cutout included, to the API 28 class.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/**
 * The platform insets from API 29, which adds system gestures (16), mandatory system gestures
 * (32) and tappable elements (64).
 */
public class InsetsImplApi29 extends InsetsImplApi28 {

    public InsetsImplApi29(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    @Override
    protected Insets getInsetsForType(int type, boolean ignoreVisibility) {
        // These types are read as the platform reports them now, and ignoreVisibility is not
        // consulted, so the shown and the hidden-included queries give the same result for them.
        switch (type) {
            case 16:
                return Insets.toCompatInsets(this.platformInsets.getSystemGestureInsets());
            case 32:
                return Insets.toCompatInsets(this.platformInsets.getMandatorySystemGestureInsets());
            case 64:
                return Insets.toCompatInsets(this.platformInsets.getTappableElementInsets());
            default:
                // Other bits fall through to the cutout check and then to the shared platform
                // lookup.
                return super.getInsetsForType(type, ignoreVisibility);
        }
    }
}
