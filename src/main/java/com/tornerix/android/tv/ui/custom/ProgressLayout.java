/*
 * Switches its children between three states. setState shows the content children only in state 1
 * and the progress view only in state 2. setProgressView swaps the progress child and reapplies
 * the current state, and update picks state 1 or 3 from an item count.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame over content that shows one state: 1 the content, 2 the progress view over it while
 * loading, 3 the content area empty after an error.
 */
public class ProgressLayout extends FrameLayout {

    public int state = 1;
    private View progressView;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressView(View view) {
        if (progressView != null) removeView(progressView);
        progressView = view;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setState(state);
    }

    public void setState(int state) {
        this.state = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Content children become INVISIBLE rather than GONE, so they keep their size while
            // the progress or empty state shows.
            if (child == progressView) child.setVisibility(state == 2 ? VISIBLE : GONE);
            else child.setVisibility(state == 1 ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Shows the content while count items are listed and the empty state when none are left;
     * with animate the change fades in.
     */
    public void update(int count, boolean animate) {
        int next = count > 0 ? 1 : 3;
        // An unchanged state does nothing, so repeated updates with items do not restart the fade.
        if (next == state) return;
        setState(next);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(150).start();
        }
    }
}
