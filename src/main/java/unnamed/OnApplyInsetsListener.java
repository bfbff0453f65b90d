/*
 * Insets callback; the caller passes on whatever insets are returned.
 */
package unnamed;

import android.view.View;

/** Gets a view's window insets and returns the insets to pass on. */
public interface OnApplyInsetsListener {
    WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets);
}
