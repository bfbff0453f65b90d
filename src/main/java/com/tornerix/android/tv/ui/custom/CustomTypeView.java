/*
 * Drops repeated clicks with a pending flag: performClick sets it, posts a DelayedViewReset to run
 * DELAY ms later, and only then runs the normal click. setListener is a shorthand for setting the
 * focus listener.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

import unnamed.DelayedViewReset;

/**
 * A text button that takes one click at a time: after a click, further clicks are ignored until
 * DELAY ms have passed (pending is cleared by a DelayedViewReset).
 */
public class CustomTypeView extends MaterialTextView {

    public static final long DELAY = 500;

    public boolean pending;

    public CustomTypeView(Context context) {
        this(context, null);
    }

    public CustomTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        // A blocked click returns false, so it counts as not handled and no click listener runs.
        if (pending) return false;
        pending = true;
        postDelayed(new DelayedViewReset(this, 0), DELAY);
        return super.performClick();
    }

    /** Sets the listener told when this type gains or loses the focus. */
    public void setListener(OnFocusChangeListener listener) {
        setOnFocusChangeListener(listener);
    }
}
