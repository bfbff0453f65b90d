/*
 * Constant handles to the generated GradientColor and GradientColorItem attribute arrays, so other
 * code reads these styleables through one class. The class cannot be instantiated.
 */
package unnamed;

import com.tornerix.android.tvy.R;

/** Attribute sets of complex colors, as declared by androidx.core. */
public final class Styleables {
    public static final int[] GRADIENT_COLOR = R.styleable.GradientColor;
    public static final int[] GRADIENT_COLOR_ITEM = R.styleable.GradientColorItem;

    private Styleables() {
    }
}
