package com.google.android.material.focus;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the focus ring drawable of the maker's Material build, which the published
 * material library doesn't have: a rounded outline around the bounds that fades in with
 * {@link #progress} (0 hidden, 1 fully shown).
 */
public class FocusRingDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float cornerRadius;
    private int alpha = 255;

    // How far the ring has appeared, 0 to 1; an animator moves it and invalidates.
    public float progress = 1.0f;

    public FocusRingDrawable(int color, float strokeWidth, float cornerRadius) {
        this.cornerRadius = cornerRadius;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        if (progress <= 0f) return;
        float inset = paint.getStrokeWidth() / 2f;
        rect.set(getBounds());
        rect.inset(inset, inset);
        int color = paint.getColor();
        paint.setAlpha(Math.round(((color >>> 24) & 0xff) * (alpha / 255f) * Math.min(1f, progress)));
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
