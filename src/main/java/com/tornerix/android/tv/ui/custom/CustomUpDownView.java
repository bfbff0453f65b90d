/*
 * Lets callers attach one action to D-pad up and one to D-pad down. onKeyDown runs the matching
 * Runnable and consumes the key. Every other key, or a direction with no Runnable, goes to normal
 * handling.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textview.MaterialTextView;

/**
 * A control-bar text button that takes D-pad up and down for itself (e.g. to step the speed)
 * instead of moving focus. A direction without a listener moves focus as usual.
 */
public class CustomUpDownView extends MaterialTextView {

    private Runnable upListener;
    private Runnable downListener;

    public CustomUpDownView(Context context) {
        this(context, null);
    }

    public CustomUpDownView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomUpDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUpListener(Runnable listener) {
        // Setting null hands the key back to normal focus movement.
        this.upListener = listener;
    }

    public void setDownListener(Runnable listener) {
        this.downListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && upListener != null) {
            upListener.run();
            // Returning true consumes the key, so focus does not move. Each repeat of a held key
            // runs the listener again.
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && downListener != null) {
            downListener.run();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
