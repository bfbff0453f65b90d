/*
 * Posts itself on the result grid again until the restored result holds focus, leaves the window,
 * or the dialog's binding is gone. The retry count is shared through a one-element array.
 */
package unnamed;

import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

/**
 * Checks, after the restored result took the focus, that it kept it: the grid may move the focus
 * while it settles. Up to three more tries, one per frame; each also centres the result again.
 */
public final class FocusRunnable implements Runnable {

    public final SiteSearchDialog dialog;
    public final int[] retryCount;
    public final View view;

    public FocusRunnable(SiteSearchDialog dialog, int[] retryCount, View view) {
        this.dialog = dialog;
        this.retryCount = retryCount;
        this.view = view;
    }

    @Override
    public void run() {
        if (dialog.binding == null || view.hasFocus() || !view.isAttachedToWindow()) return;
        // This is a post-increment, so counts 0, 1 and 2 allow a try and the fourth run stops. A
        // negative position below skips the re-centring and only requests focus.
        if (retryCount[0]++ >= 3) return;
        HorizontalGridView recycler = (HorizontalGridView) dialog.binding.recycler;
        int position = recycler.getChildAdapterPosition(view);
        if (position >= 0) dialog.scrollResultToCenter(position);
        view.requestFocus();
        recycler.post(this);
    }
}
