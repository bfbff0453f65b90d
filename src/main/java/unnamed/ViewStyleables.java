/*
 * Exposes the AppCompatImageView attribute set from resources, for reading styled attributes.
 */
package unnamed;

import com.tornerix.android.tvy.R;

/** Attribute sets of AppCompat views. */
public final class ViewStyleables {
    // src, srcCompat, tint, tintMode
    public static final int[] IMAGE_VIEW = R.styleable.AppCompatImageView;

    private ViewStyleables() {
    }
}
