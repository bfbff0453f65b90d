package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable shown for a while in a view's overlay (ViewOverlay) by an OverlayAnimation.
 */
public abstract class OverlayDrawable extends Drawable {
}
