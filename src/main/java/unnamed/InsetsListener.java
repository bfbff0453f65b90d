/*
 * One method: it returns whatever of the insets the view did not use, for the caller to pass on.
 */
package unnamed;

import android.view.View;

/**
 * Applies window insets to a view and gives back what is left of them.
 */
public interface InsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
