/*
 * With a theme, attributes resolve through obtainStyledAttributes with no default style attribute
 * or resource. Without one, Resources.obtainAttributes reads the AttributeSet values without theme
 * lookup. Either way the caller gets a TypedArray to recycle.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** Reads attributes with or without a theme. */
public final class TypedArrays {
    private TypedArrays() {
    }

    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet set, int[] attrs) {
        return theme == null ? resources.obtainAttributes(set, attrs) : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }
}
