/*
 * Defines content that draws onto a canvas under its parent's matrix and alpha and reports its
 * bounds under that same matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Content that draws itself under a matrix at an alpha, within an outer compositing layer.
 */
public interface DrawingContent extends Content {

    void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, CompositingLayer compositingLayer);

    /**
     * The bounds are written into outBounds, so the caller can reuse one RectF.
     */
    void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyPadding);
}
