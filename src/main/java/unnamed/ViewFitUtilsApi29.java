/*
 * Forwards a view's system-window fitting to AppCompat's ViewUtils.computeFitSystemWindows,
 * passing both rects through unchanged; the private constructor keeps it static-only.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * computeFitSystemWindows on API 29 and later, where it is public.
 */
public final class ViewFitUtilsApi29 {
    private ViewFitUtilsApi29() {
    }

    public static void computeFitSystemWindows(View view, Rect inoutInsets, Rect outLocalInsets) {
        androidx.appcompat.widget.ViewUtils.computeFitSystemWindows(view, inoutInsets, outLocalInsets);
    }
}
