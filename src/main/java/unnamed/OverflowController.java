/*
 * Two animators over the range 0 to 1 drive one shared apply step, which cross-fades the basic row
 * against the extra row and slides the extra row in from the right. Both update listeners are
 * attached in the constructor, so starting either animator feeds apply at once. Starting the
 * animators is left to the caller. resetHideCallbacks reposts the hide runnable on the controls
 * view, so each call pushes the hide a full timeout into the future.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Slides the player controls' overflow row in and out (ActionClickListener kind 10 on the
 * overflow show and hide buttons). While the row animates, the pending hide of the controls is
 * put off.
 */
public final class OverflowController {

    public final View controls;
    public final View basicControls;
    public final View extraControls;
    public final Runnable hideAction;
    public final long hideTimeoutMs;
    /**
     * Show runs 0 to 1 and hide runs 1 to 0, and both feed the same apply. Switching direction
     * means starting the other animator.
     */
    public final ValueAnimator showAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator hideAnimator = ValueAnimator.ofFloat(1f, 0f);

    public OverflowController(View controls, View basicControls, View extraControls, Runnable hideAction, long hideTimeoutMs) {
        this.controls = controls;
        this.basicControls = basicControls;
        this.extraControls = extraControls;
        this.hideAction = hideAction;
        this.hideTimeoutMs = hideTimeoutMs;
        showAnimator.addUpdateListener(animation -> apply((float) animation.getAnimatedValue()));
        hideAnimator.addUpdateListener(animation -> apply((float) animation.getAnimatedValue()));
    }

    /** Moves the extra row in by the fraction shown (0 hidden, 1 fully shown). */
    private void apply(float shown) {
        // The extra row turns invisible only at exactly 0, so it stays visible through the whole
        // hide animation until its final frame.
        extraControls.setVisibility(shown > 0f ? View.VISIBLE : View.INVISIBLE);
        extraControls.setAlpha(shown);
        // At shown 0.25 with a 400 px wide row, the row sits 300 px to the right. At 1 it rests at
        // 0. The width is read on each frame, so a row that is not yet measured does not move.
        extraControls.setTranslationX((1f - shown) * extraControls.getWidth());
        basicControls.setAlpha(1f - shown);
        // The basic row stays visible until shown reaches exactly 1, so both rows are drawn during
        // the cross-fade.
        basicControls.setVisibility(shown < 1f ? View.VISIBLE : View.INVISIBLE);
    }

    /** Cancels the pending hide of the controls and schedules it again from now. */
    public void resetHideCallbacks() {
        controls.removeCallbacks(hideAction);
        // A timeout of zero or less only cancels the pending hide, so the controls stay up.
        if (hideTimeoutMs > 0) controls.postDelayed(hideAction, hideTimeoutMs);
    }
}
