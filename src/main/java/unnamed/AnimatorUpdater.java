/*
 * Turns absolute animated offsets into relative scrolls: each frame moves the row by the
 * difference from the previous frame. The total scrolled therefore equals the last animated value
 * minus the starting lastX.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.leanback.widget.HorizontalGridView;

import com.tornerix.android.tv.ui.activity.SearchActivityV2;

/**
 * Drives one animated scroll of the search screen's site tabs: each frame scrolls the row by what
 * the animated offset moved since the last frame (lastX). The animation stops when the row is gone
 * or no longer has the tab it scrolls to (a new search cleared the tabs).
 */
public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final SearchActivityV2 activity;
    public final HorizontalGridView view;
    /**
     * A one-element array, so every frame's update shares one mutable last offset.
     */
    public final int[] lastX;
    public final int target;
    public final ValueAnimator animator;

    public AnimatorUpdater(SearchActivityV2 activity, HorizontalGridView view, int[] lastX, int target, ValueAnimator animator) {
        this.activity = activity;
        this.view = view;
        this.lastX = lastX;
        this.target = target;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (activity.binding == null || !view.isAttachedToWindow() || target >= activity.siteAdapter.getItemCount()) {
            animator.cancel();
            return;
        }
        // The cast requires an int animator. Frames at 0, 30 and 75 scroll the row by 30 and then
        // by 45.
        int x = (int) animation.getAnimatedValue();
        view.scrollBy(x - lastX[0], 0);
        lastX[0] = x;
    }
}
