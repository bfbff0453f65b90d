package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable that draws text, redrawn once its font arrives.
 */
public abstract class FontDrawable extends Drawable {
}
