/*
 * A path step that adds one straight line to a shape path.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * A straight segment of a shape path to (x, y), in the path's untransformed space.
 */
public final class LinePoint extends PathStep {
    public float x;
    public float y;

    @Override
    public void applyToPath(Matrix matrix, Path path) {
        // The path is mapped back through the inverse of matrix, extended in untransformed space,
        // then mapped forward again, so (x, y) never needs transforming itself.
        matrix.invert(this.tempMatrix);
        path.transform(this.tempMatrix);
        path.lineTo(this.x, this.y);
        path.transform(matrix);
    }
}
