/*
 * Behaves as a plain MaterialTextView. The shorter constructors chain to the three-argument one
 * with the platform textViewStyle as the default style, and no drawing or input is changed.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

/**
 * The classic home screen's title: the home site's name, which opens the site list when clicked.
 */
public class CustomTitleView extends MaterialTextView {

    public static int STATE;

    public CustomTitleView(Context context) {
        this(context, null);
    }

    public CustomTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
