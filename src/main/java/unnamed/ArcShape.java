/*
 * Appends an elliptical arc to a path that lives in transformed coordinates. The arc is bounded by
 * a fixed rectangle, and its start and sweep angles can be changed after construction.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcShape extends PathStep {

  public static final RectF TMP_RECT = new RectF();

  public float startAngle;
  public float sweepAngle;

  public final float left;
  public final float top;
  public final float right;
  public final float bottom;

  public ArcShape(float f, float f2, float f3, float f4) {
    left = f;
    top = f2;
    right = f3;
    bottom = f4;
  }

    @Override
    public final void applyToPath(Matrix matrix, Path path) {
      Matrix tmp = tempMatrix;
      matrix.invert(tmp);
      // Undoing the matrix first lets the arc be added in the rectangle's own coordinates. The
      // final transform then puts the whole path back into matrix space.
      path.transform(tmp);

      RectF rec = ArcShape.TMP_RECT;
      rec.set(left, top, right, bottom);

      path.arcTo(rec, startAngle, sweepAngle, false);
      path.transform(matrix);
    }

}
