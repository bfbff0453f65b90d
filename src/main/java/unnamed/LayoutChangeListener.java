/*
 * Ignores the new and old bounds, because any layout of the watched view only triggers
 * SynopsisDialog.fitContentHeight.
 */
package unnamed;

import android.view.View;

/**
 * Refits the synopsis dialog's heights on layout changes: kind 0 on every change of the panel,
 * kind 1 once, when the text has its first layout.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final SynopsisDialog dialog;
    public final int kind;

    public LayoutChangeListener(SynopsisDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener removes itself before fitting, so the layout that the fit triggers cannot
        // call this one-shot listener a second time.
        if (kind == 1) view.removeOnLayoutChangeListener(this);
        // The fit writes layout params only when they change, so its own layout pass ends here.
        dialog.fitContentHeight();
    }
}
