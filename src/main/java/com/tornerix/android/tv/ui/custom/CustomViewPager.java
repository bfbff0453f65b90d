/*
 * Pager whose setCurrentItem first clears the inherited populatePending flag, then moves to the
 * item through the base class's internal setter with the fixed arguments 0, false and false.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BaseViewPager;

public class CustomViewPager extends BaseViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // unnamed.BaseViewPager
    public void setCurrentItem(int item) {
        this.populatePending = false;
        setCurrentItemInternal(item, 0, false, false);
    }
}
