/*
 * A static helper that cannot be instantiated: it reads the platform root insets and wraps them
 * through fromWindowInsets, which also receives the view.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * The insets of a view's window root (API 23 and later); null when the view is not attached.
 */
public final class RootInsetsApi23 {
    private RootInsetsApi23() {
    }

    public static WindowInsetsCompat getRootWindowInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : WindowInsetsCompat.fromWindowInsets(insets, view);
    }
}
