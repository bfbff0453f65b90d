/*
 * Dispatches ValueAnimator frame updates to one of three behaviours, chosen by the kind value
 * fixed at construction. Kind 0 redraws an indicator drawable while its progress state advances.
 * Kind 1 scrolls a danmaku panel's horizontal grid toward a target offset. Any other kind
 * invalidates the parent of an overlay frame. Each branch casts target and argument to its own
 * types, so a kind paired with the wrong objects throws ClassCastException on the first frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public AnimationUpdateHandler(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                IndicatorDrawable dot = (IndicatorDrawable) target;
                ProgressState current = (ProgressState) argument;
                // The drawable is redrawn only when advance(true) reports progress, the frame is
                // nonzero and the drawable is visible, so idle or hidden indicators cost nothing
                // per frame.
                if (current.advance(true) && current.frame != 0 && dot.isVisible()) {
                    dot.invalidateSelf();
                }
                break;
            case 1:
                DanmakuPanel danmakuPanel = (DanmakuPanel) target;
                ValueAnimator animator = (ValueAnimator) argument;
                HorizontalGridView horizontalGridView = (HorizontalGridView) danmakuPanel.holder;
                // A grid that has left the window cancels the animator driving it, which stops
                // further updates.
                if (!horizontalGridView.isAttachedToWindow()) {
                    animator.cancel();
                } else {
                    final int offset = danmakuPanel.computeScrollOffset(danmakuPanel.state);
                    // Integer.MAX_VALUE from computeScrollOffset means there is nothing left to
                    // scroll, and it ends the animation.
                    if (offset == Integer.MAX_VALUE) {
                        animator.cancel();
                    } else {
                        // Each frame moves 28% of the remaining offset. When that truncates to
                        // zero, a one-pixel step is used instead: offset 100 scrolls 28, offset 3
                        // scrolls 1 and offset -3 scrolls -1.
                        int value = (int) (0.28f * offset);
                        horizontalGridView.scrollBy(value == 0 ? offset <= 0 ? -1 : 1 : value, 0);
                    }
                }
                break;
            default:
                ((View) ((OverlayHolder) ((AnimationHost) target).owner).frame.getParent()).invalidate();
                break;
        }
    }
}
