/*
 * Draws three dots in a row and brightens one at a time, moving on every 300 ms by redrawing
 * itself while visible. The lit dot comes from the uptime clock, so no animation state is kept
 * between frames.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DisplayUtil;

/**
 * A loading indicator: three dots that light up in turn while the view is shown.
 */
public class TypingDotsView extends View {

    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius = DisplayUtil.dp2px(5);

    public TypingDotsView(Context context) {
        this(context, null);
    }

    public TypingDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits five diameters (three dots with a one-diameter gap between each), height one
        // diameter, and resolveSize lets the parent's spec cap both.
        setMeasuredDimension(resolveSize(radius * 2 * (DOTS * 2 - 1), widthMeasureSpec), resolveSize(radius * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: at uptime 1000 ms, 1000 / 300 = 3 and 3 % 3 = 0, so the first dot is lit.
        int lit = (int) (SystemClock.uptimeMillis() / 300 % DOTS);
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == lit ? 0xFFFFFFFF : 0x66FFFFFF);
            // Centres sit four radii apart, at r, 5r and 9r, so the last dot ends at 10r, the
            // measured width.
            canvas.drawCircle(radius + i * radius * 4, radius, radius, paint);
        }
        // Once the view is hidden, no further redraw is scheduled and the cycle stops.
        if (getVisibility() == VISIBLE) postInvalidateDelayed(300);
    }
}
