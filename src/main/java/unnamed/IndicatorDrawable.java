/*
 * Draws frameCount dots spread evenly across the bounds, with the dot at state.frame fully opaque
 * and the rest faint. state is shared with the animator that changes it, so each redraw shows its
 * current frame.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A row of dots where the one at state.frame is drawn brighter: a loading indicator, stepped by
 * an animator (AnimationUpdateHandler kind 0 advances state and redraws).
 */
public final class IndicatorDrawable extends Drawable {
    public final ProgressState state;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int color = 0xFFFFFFFF;

    public IndicatorDrawable(ProgressState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int count = state.frameCount;
        // Each dot gets an equal cell of the width.
        float step = bounds.width() / (float) count;
        // The radius is a quarter of the smaller of the cell width and the height: 120x20 bounds
        // with 4 frames give cells 30 wide and a radius of 5.
        float radius = Math.min(step, bounds.height()) / 4f;
        for (int i = 0; i < count; i++) {
            // The colour is set again for each dot because setAlpha below changes the paint's
            // alpha.
            paint.setColor(color);
            paint.setAlpha(i == state.frame ? 255 : 90);
            // Dots are centred in their cells, at half a step from the cell's left edge.
            canvas.drawCircle(bounds.left + step * (i + 0.5f), bounds.exactCenterY(), radius, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
