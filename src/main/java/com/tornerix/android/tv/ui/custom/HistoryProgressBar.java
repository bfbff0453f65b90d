/*
 * Draws a non-focusable, non-clickable pill: a white rounded track across the whole view and, when
 * progress is positive, a rounded fill from the left edge. The fill is shaded by a gradient from
 * the theme color to the dark accent color, and progress is read as a fraction of the width.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ThemeDrawables;

public class HistoryProgressBar extends View {

    public final Paint bgPaint;
    public final Paint progressPaint;
    public final RectF rect = new RectF();

    public float progress;
    public float lastProgressWidth = -1;
    public int gradientColor;

    public HistoryProgressBar(Context context) {
        this(context, null);
    }

    public HistoryProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.WHITE);
        invalidate();
        setFocusable(false);
        setClickable(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return;
        // Using half the height as the corner radius gives semicircular ends.
        float radius = h / 2f;

        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);

        if (progress <= 0) return;
        // Clamped between the height and the full width: with w 200 and h 8, progress 0.02 gives
        // 4, raised to 8, a round dot; progress 1.5 gives 300, cut to 200.
        float barWidth = Math.min(w, Math.max(w * progress, h));

        // Recreate shader only when progress width or theme color changes (not every frame)
        int themeColor = ThemeDrawables.themeColor();
        // The gradient spans exactly the fill, so a new shader is built whenever the fill width or
        // the theme color changes.
        if (barWidth != lastProgressWidth || themeColor != gradientColor || progressPaint.getShader() == null) {
            gradientColor = themeColor;
            lastProgressWidth = barWidth;
            progressPaint.setShader(new LinearGradient(0, 0, barWidth, h,
                    themeColor, ThemeDrawables.getAccentDarkColor(), Shader.TileMode.CLAMP));
        }
        rect.set(0, 0, barWidth, h);
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
