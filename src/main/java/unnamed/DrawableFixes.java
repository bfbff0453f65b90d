/*
 * Provides static helpers, without instances, for AppCompat's image tinting: one passes a
 * drawable's state down to its children, and one maps a tintMode attribute value to a PorterDuff
 * mode.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.LayerDrawable;

/** Drawable helpers AppCompat applies to image views. */
public final class DrawableFixes {
    private DrawableFixes() {
    }

    // Makes state changes reach nested drawables: containers and layers are walked and each child
    // is given the parent's state.
    public static void fixDrawable(Drawable drawable) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            // Each non-null layer gets the state of the whole LayerDrawable, so a layer that is a
            // state list can change its look too.
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                Drawable child = layers.getDrawable(i);
                if (child != null) {
                    child.setState(drawable.getState());
                }
            }
        } else if (drawable instanceof DrawableContainer) {
            Drawable current = drawable.getCurrent();
            // For a plain drawable, getCurrent returns the drawable itself, and the identity check
            // stops it setting its own state.
            if (current != null && current != drawable) {
                current.setState(drawable.getState());
            }
        }
    }

    // The tintMode attribute's values: 3 src_over, 5 src_in, 9 src_atop, 14 multiply, 15 screen,
    // 16 add; anything else gives the default.
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        // For example, 14 gives MULTIPLY, while 7 is not listed and returns defaultMode unchanged;
        // callers choose that fallback.
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }
}
