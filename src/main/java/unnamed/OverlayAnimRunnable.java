package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * Moves the action bar top back into place (mode 0) or above the screen by its own height (any
 * other mode).
 */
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
                // Stops any running hide-offset animation first so two animators never compete for
                // the same view.
                layout.haltActionBarHideOffsetAnimations();
                layout.mCurrentActionBarTopAnimator = layout.mActionBarTop.animate().translationY(0.0f).setListener(layout.mTopAnimatorListener);
                return;
            default:
                layout.haltActionBarHideOffsetAnimations();
                layout.mCurrentActionBarTopAnimator = layout.mActionBarTop.animate().translationY(-layout.mActionBarTop.getHeight()).setListener(layout.mTopAnimatorListener);
                return;
        }
    }
}
