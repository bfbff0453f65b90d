/*
 * Draws the edge shadow of one line segment. The segment becomes a flat rectangle along the x
 * axis, which a matrix then places on the segment.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * The shadow of a straight segment of a shape path, from (startX, startY) to the line's point.
 */
public final class LineShadowOp extends ShadowPiece {
    public final LinePoint line;
    public final float startX;
    public final float startY;

    public LineShadowOp(LinePoint line, float startX, float startY) {
        this.line = line;
        this.startX = startX;
        this.startY = startY;
    }

    // The segment's heading in degrees.
    public float getAngle() {
        // For a start of (0, 0) and a point of (3, 4), atan(4 / 3) gives about 53.13 degrees.
        return (float) Math.toDegrees(Math.atan((this.line.y - this.startY) / (this.line.x - this.startX)));
    }

    @Override
    public void draw(Matrix matrix, DrawContext drawContext, int elevation, Canvas canvas) {
        float length = (float) Math.hypot(this.line.y - this.startY, this.line.x - this.startX);
        RectF bounds = new RectF(0.0f, 0.0f, length, 0.0f);
        Matrix transform = new Matrix(matrix);
        // The pre calls act on points in reverse order, so the 0-to-length rectangle is rotated to
        // the heading first, then moved to the start, then mapped by matrix. For the 3-4 segment,
        // the length is 5 and the rectangle ends at (3, 4).
        transform.preTranslate(this.startX, this.startY);
        transform.preRotate(getAngle());
        drawContext.drawEdgeShadow(canvas, transform, bounds, elevation);
    }
}
