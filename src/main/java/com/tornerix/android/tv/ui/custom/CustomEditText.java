/*
 * Lets the view report the focused drawable state without having focus. setPinnedFocus stores the
 * flag and rebuilds the state, and onCreateDrawableState adds state_focused while the flag is set.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that can keep its focused look while focus is elsewhere, such as on an on-screen
 * keyboard that types into it.
 */
public class CustomEditText extends AppCompatEditText {

    private static final int[] STATE_FOCUSED = {android.R.attr.state_focused};

    private boolean pinnedFocus;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** While pinned, the background and text colours are drawn in their focused state. */
    public void setPinnedFocus(boolean pinned) {
        if (pinnedFocus == pinned) return;
        pinnedFocus = pinned;
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        if (!pinnedFocus) return super.onCreateDrawableState(extraSpace);
        // One extra slot is reserved so that mergeDrawableStates has room to add state_focused to
        // the array the superclass builds.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        return mergeDrawableStates(state, STATE_FOCUSED);
    }
}
