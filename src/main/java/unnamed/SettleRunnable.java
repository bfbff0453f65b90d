/*
 * Posts itself once per animation frame for as long as the drag helper reports the view still
 * moving. The listener is told only after the last step, and only for a dismissing settle.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissAccess;
import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Moves a released view on frame by frame until the drag helper has settled it; then tells the
 * behavior's listener when the view was dismissed.
 */
public final class SettleRunnable implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public SettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public void run() {
        // continueSettling returns true while the view is short of its target, so the runnable
        // queues itself again for the next frame.
        if (SwipeDismissAccess.dragHelper(this.behavior).continueSettling(true)) {
            this.view.postOnAnimation(this);
        } else if (this.dismiss && this.behavior.getListener() != null) {
            this.behavior.getListener().onDismiss(this.view);
        }
    }
}
