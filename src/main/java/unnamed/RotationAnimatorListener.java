/*
 * Drives a SpinnerDrawable across animation repeats. Each repeat sets the ring to full progress,
 * makes its current trim and rotation the new starting values, and moves to the next color.
 */
package unnamed;

import android.animation.Animator;

// 动画结束/重复监听
public final class RotationAnimatorListener implements Animator.AnimatorListener {

    public final SpinnerDrawable owner;
    public final SpinnerRing state;

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        owner.update(1f, state, true);

        state.startingStart = state.startTrim;
        state.startingEnd = state.endTrim;
        state.startingRotation = state.rotation;
        // The index wraps around, e.g. index 2 of 3 colors goes to 0.
        state.setColorIndex((state.colorIndex + 1) % state.colors.length);

        // When finishing, the animation restarts from the beginning with a 1332 ms duration and
        // the arrow hidden; otherwise the rotation count grows by one per repeat.
        if (owner.finishing) {
            owner.finishing = false;
            animation.cancel();
            animation.setDuration(1332);
            animation.start();
            if (state.showArrow) {
                state.showArrow = false;
            }
        } else {
            owner.rotationCount += 1f;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // The count restarts at zero each time the animation starts.
        owner.rotationCount = 0f;
    }

    public RotationAnimatorListener(SpinnerDrawable owner, SpinnerRing state) {
        super();
        this.owner = owner;
        this.state = state;
    }
}
