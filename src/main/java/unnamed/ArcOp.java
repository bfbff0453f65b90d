/*
 * Draws the shadow for one arc of a shape path by passing the arc's bounds and angles to
 * DrawContext as a corner shadow.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * The shadow of an arc of a shape path.
 */
public final class ArcOp extends ShadowPiece {
    public final ArcShape arc;

    public ArcOp(ArcShape arc) {
        this.arc = arc;
    }

    @Override
    public void draw(Matrix matrix, DrawContext drawContext, int elevation, Canvas canvas) {
        // A new RectF is built on each draw from the arc's four edges.
        RectF bounds = new RectF(this.arc.left, this.arc.top, this.arc.right, this.arc.bottom);
        drawContext.drawCornerShadow(canvas, matrix, bounds, elevation, this.arc.startAngle, this.arc.sweepAngle);
    }
}
