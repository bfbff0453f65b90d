/*
 * Animates the action bar container of an ActionBarOverlayLayout: mode 0 slides it back to
 * translationY 0, and any other mode slides it up by its own height, out of view. Running
 * hide-offset animations are halted first so two animations do not fight, and the new animator is
 * stored on the layout with the layout's own listener.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.appcompat.widget.OverlayLayoutAccess;

public final class OverlayAnimRunnable implements Runnable {
    public final int mode;
    public final ActionBarOverlayLayout layout;

    public OverlayAnimRunnable(ActionBarOverlayLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ActionBarOverlayLayout layout = this.layout;
        switch (mode) {
            case 0:
                OverlayLayoutAccess.haltActionBarHideOffsetAnimations(layout);
                OverlayLayoutAccess.setTopAnimator(layout, OverlayLayoutAccess.actionBarTop(layout).animate().translationY(0.0f).setListener(OverlayLayoutAccess.topAnimatorListener(layout)));
                return;
            default:
                OverlayLayoutAccess.haltActionBarHideOffsetAnimations(layout);
                // The height is read when the task runs, so a 56-pixel bar moves to -56.
                OverlayLayoutAccess.setTopAnimator(layout, OverlayLayoutAccess.actionBarTop(layout).animate().translationY(-OverlayLayoutAccess.actionBarTop(layout).getHeight()).setListener(OverlayLayoutAccess.topAnimatorListener(layout)));
                return;
        }
    }
}
