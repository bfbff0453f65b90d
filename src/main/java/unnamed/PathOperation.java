/*
 * A single method that replays this segment onto the given Path, mapped through the matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One recorded segment of a shape path, applied to a Path under a transform.
 */
public interface PathOperation {

    void applyToPath(Matrix matrix, Path path);
}
