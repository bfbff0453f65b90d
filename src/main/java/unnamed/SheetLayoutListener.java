/*
 * Runs on every layout pass of the panel it is attached to, but logs only when the width or height
 * changed.
 */
package unnamed;

import android.view.View;

/**
 * Logs the source search dialog's sizes whenever its panel changes size (kind 1).
 */
public final class SheetLayoutListener implements View.OnLayoutChangeListener {

    public final SiteSearchDialog dialog;
    public final int kind;

    public SheetLayoutListener(SiteSearchDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A pure move is skipped: left 0 to 10 with right 300 to 310 keeps the width at 300.
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) return;
        dialog.logLayout("layout");
    }
}
