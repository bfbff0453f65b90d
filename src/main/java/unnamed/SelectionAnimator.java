/*
 * Animates an indicator view sideways to the selected child of a row over 200 ms, replacing any
 * animation still running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves a selection indicator under the selected child of a row. The running animator is kept
 * until it ends; a new selection cancels it first.
 */
public final class SelectionAnimator {

    public final ViewGroup row;
    public final View indicator;
    public ValueAnimator animator;
    public int selected = -1;

    public SelectionAnimator(ViewGroup row, View indicator) {
        this.row = row;
        this.indicator = indicator;
    }

    public void select(int index) {
        // An out-of-range index is ignored and leaves both selected and the running animation
        // unchanged.
        if (index < 0 || index >= row.getChildCount()) return;
        selected = index;
        View child = row.getChildAt(index);
        if (animator != null) animator.cancel();
        // Starts from the indicator's current translation, so after a cancel the move continues
        // from where the old one stopped; the end is the child's left in row coordinates, which
        // lines up only if the untranslated indicator sits at the row's left edge.
        ValueAnimator next = ValueAnimator.ofFloat(indicator.getTranslationX(), child.getLeft());
        next.setDuration(200L);
        next.addUpdateListener(a -> indicator.setTranslationX((float) a.getAnimatedValue()));
        next.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the animator still owned clears the field; a replaced one is ignored.
                if (animator == animation) animator = null;
            }
        });
        animator = next;
        next.start();
    }
}
