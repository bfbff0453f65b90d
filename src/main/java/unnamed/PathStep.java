/*
 * Gives each path operation a Matrix of its own, created once with the object and reusable across
 * calls.
 */
package unnamed;

import android.graphics.Matrix;

/**
 * The base of recorded path segments, with a matrix kept for inverting the transform.
 */
public abstract class PathStep implements PathOperation {
    public final Matrix tempMatrix = new Matrix();
}
