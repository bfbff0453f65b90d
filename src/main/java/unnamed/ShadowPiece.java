/*
 * Subclasses paint their part onto the canvas with the given transform and elevation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One part of a shape's shadow, drawn under a transform at an elevation.
 */
public abstract class ShadowPiece {

    public abstract void draw(Matrix matrix, DrawContext drawContext, int elevation, Canvas canvas);
}
