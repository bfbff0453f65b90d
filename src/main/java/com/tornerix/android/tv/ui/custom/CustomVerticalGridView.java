/*
 * Filters where focus may go when it leaves the grid. setFocusViews records an activity and a list
 * of view ids. focusSearch accepts the platform's choice only if it lies inside the grid or one of
 * those views; otherwise it redirects to the first usable listed view or keeps focus where it was.
 * scrollToTop resets the selection to the first item.
 */
package com.tornerix.android.tv.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

/**
 * A leanback VerticalGridView that can scroll back to its first row, and that lets focus leave it
 * only for a set of views of its activity.
 */
public class CustomVerticalGridView extends VerticalGridView {

    private Activity focusActivity;
    private int[] focusIds;

    public CustomVerticalGridView(Context context) {
        this(context, null);
    }

    public CustomVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Names the views of activity (by id) that focus may move to when it leaves the grid. Focus
     * that would go anywhere else stays on the grid; with no ids set, focus moves freely.
     */
    public void setFocusViews(Activity activity, int... ids) {
        this.focusActivity = activity;
        this.focusIds = ids;
    }

    /** Selects the first item and scrolls back to the top. */
    public void scrollToTop() {
        // With no adapter or no items, the grid is left untouched, since position 0 would not
        // exist.
        if (getAdapter() == null || getAdapter().getItemCount() == 0) return;
        setSelectedPosition(0);
        scrollToPosition(0);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        if (focusActivity == null || focusIds == null || focusIds.length == 0) return next;
        // A null result from the platform also falls through to the redirect below.
        if (next != null && (isInside(next, this) || isFocusView(next))) return next;
        // The first shown focus view that is not the grid itself takes focus; else it stays here.
        for (int id : focusIds) {
            View view = focusActivity.findViewById(id);
            if (view != null && view != this && view.isShown() && view.isFocusable()) return view;
        }
        return focused;
    }

    private boolean isFocusView(View view) {
        for (int id : focusIds) {
            View target = focusActivity.findViewById(id);
            if (target != null && target != this && isInside(view, target)) return true;
        }
        return false;
    }

    private static boolean isInside(View view, View parent) {
        // Walks up through the parents until it meets parent or reaches a parent that is not a
        // View, such as the view root. A view counts as inside itself.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == parent) return true;
        }
        return false;
    }
}
