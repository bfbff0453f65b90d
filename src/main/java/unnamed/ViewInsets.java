/*
 * Asks for window insets to be dispatched to a view again, through ViewCompat's wrapper.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Window insets requests for views.
 */
public final class ViewInsets {

    private ViewInsets() {
    }

    public static void requestApplyInsets(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
