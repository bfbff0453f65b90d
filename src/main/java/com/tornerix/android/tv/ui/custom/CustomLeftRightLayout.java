/*
 * Behaves exactly as LinearLayoutCompat: both constructors only hand their arguments to it, and no
 * method is overridden.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

/** The root of a row whose value is changed with D-pad left and right (LeftRightViewHolder). */
public class CustomLeftRightLayout extends LinearLayoutCompat {

    public CustomLeftRightLayout(Context context) {
        super(context);
    }

    public CustomLeftRightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
