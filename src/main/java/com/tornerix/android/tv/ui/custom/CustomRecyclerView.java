/*
 * Counts every measure pass in static counters shared by all instances, can log each pass with its
 * size, time and child count, and can cap the height. setMaxHeight stores the cap and requests
 * layout, and onMeasure rewrites the height spec before measuring.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.github.catvod.crawler.SpiderDebug;

/**
 * A RecyclerView whose height can be capped, and whose measure passes can be counted and logged.
 */
public class CustomRecyclerView extends RecyclerView {

    /** While set, each measure pass of every instance is logged under this tag. */
    public static String debugTag;
    /** Measure passes logged since debugTag was last set. */
    public static int debugCount;
    /** Measure passes of all instances since start. */
    public static int measureCount;

    private int maxHeight;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Caps the measured height in pixels; 0 or less removes the cap. */
    public void setMaxHeight(int maxHeight) {
        if (this.maxHeight == maxHeight) return;
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        measureCount++;
        if (maxHeight > 0) {
            int mode = MeasureSpec.getMode(heightSpec);
            // UNSPECIFIED takes the cap as its size; other modes take the smaller of the offered
            // size and the cap. For example, EXACTLY 900 with a cap of 600 becomes EXACTLY 600,
            // and AT_MOST 400 stays AT_MOST 400.
            int size = mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(MeasureSpec.getSize(heightSpec), maxHeight);
            // UNSPECIFIED becomes AT_MOST, so the list can be shorter than the cap but never
            // taller.
            heightSpec = MeasureSpec.makeMeasureSpec(size, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        long start = SystemClock.uptimeMillis();
        super.onMeasure(widthSpec, heightSpec);
        // debugTag is read once into a local, so the null check and the log use the same value.
        String tag = debugTag;
        if (tag != null) {
            SpiderDebug.log(tag, String.format("measure#%d %dx%d %dms children=%d", ++debugCount, getMeasuredWidth(),
                    getMeasuredHeight(), SystemClock.uptimeMillis() - start, getChildCount()));
        }
    }
}
