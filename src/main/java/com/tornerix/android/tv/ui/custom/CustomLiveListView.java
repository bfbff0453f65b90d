/*
 * Behaves as a plain VerticalGridView. The one- and two-argument constructors chain to the
 * three-argument one with null attributes and a default style of 0, which passes everything to the
 * superclass.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

/**
 * The live screen's group and channel lists, a leanback VerticalGridView; callers move and read
 * the selection with setSelectedPosition and getSelectedPosition.
 */
public class CustomLiveListView extends VerticalGridView {

    public CustomLiveListView(Context context) {
        this(context, null);
    }

    public CustomLiveListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLiveListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
