/*
 * A static helper that builds a WindowInsetsCompat from the view's root insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * The insets the window hands its root view.
 */
public final class RootInsetsHelper {

    /** Null while the view is not attached. */
    public static WindowInsetsCompat getRootWindowInsets(View view) {
        WindowInsets rootInsets = view.getRootWindowInsets();
        if (rootInsets == null) {
            return null;
        }
        WindowInsetsCompat insets = new WindowInsetsCompat(rootInsets);
        // Both steps follow construction, because the wrapper's impl gets the root insets and the
        // root view bounds only through these calls.
        insets.impl.setRootWindowInsets(insets);
        insets.impl.copyRootViewBounds(view.getRootView());
        return insets;
    }
}
