/*
 * Hands one ARGB colour to ColorDrawable, which fills its whole bounds with it.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

/**
 * A drawable of one solid colour (ARGB), as the engine dialog's rows use for their states.
 */
public final class SolidDrawable extends ColorDrawable {

    public SolidDrawable(int color) {
        super(color);
    }
}
