/*
 * Builds a shape outline as a list of path operations, and keeps a second list of shadow
 * operations: one per line, plus a corner arc wherever the heading turns. Each drawing step starts
 * from the current point and heading left by the previous step, so reset must run first; the
 * constructor resets to the origin with heading 270. applyTo replays only the path operations, in
 * order, into a Path through a matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ShapePath {
    public float endAngle;

    public float startX;

    public float startY;

    public float currentX;

    public float currentY;

    public float currentAngle;

    public final ArrayList pathOperations = new ArrayList();

    public final ArrayList arcOperations = new ArrayList();

    public ShapePath() {
        reset(0.0F, 0.0F, 270.0F, 0.0F);
    }

    public final void applyTo(Matrix matrix, Path path) {
        ArrayList operations2 = pathOperations;
        int size = operations2.size();
        for (int i = 0; i < size; i++) {
            ((PathOperation) operations2.get(i)).applyToPath(matrix, path);
        }
    }

    // Adds a connecting arc from the current angle to the given one when the turn is at most 180 degrees.
    public final void arcTo(float f) {
        if (f == currentAngle) {
            return;
        }
        // Gives the clockwise turn in the range 0 to 360. Example: from 270 to 0 gives 90, so an
        // arc is added; from 0 to 270 gives 270, so no arc is added and the heading stays.
        float f2 = (f - currentAngle + 360.0f) % 360.0f;
        if (!(f2 > 180.0f)) {
            final ArcShape shapeArc = new ArcShape(currentX, currentY, currentX, currentY);
            shapeArc.startAngle = currentAngle;
            shapeArc.sweepAngle = f2;
            ArcOp operation = new ArcOp(shapeArc);
            arcOperations.add(operation);
            currentAngle = f;
        }
    }

    public final void lineTo(float f, float f2) {
        final LinePoint shapePath2 = new LinePoint();
        shapePath2.x = f;
        shapePath2.y = f2;
        pathOperations.add(shapePath2);
        LineShadowOp lineOp = new LineShadowOp(shapePath2, currentX, currentY);
        // The new heading is the line's angle from the current point plus 270. It is not wrapped
        // here; arcTo's modulo handles the wrap when measuring the turn.
        float angle = lineOp.getAngle() + 270.0f;
        float newAngle = lineOp.getAngle() + 270.0f;
        arcTo(angle);
        arcOperations.add(lineOp);
        // Set even when arcTo added no arc, so the heading always follows the last line.
        currentAngle = newAngle;
        currentX = f;
        currentY = f2;
    }

    public final void reset(float f, float f2, float f3, float f4) {
        startX = f;
        startY = f2;
        currentX = f;
        currentY = f2;
        currentAngle = f3;
        // Example: a start angle of 270 with a sweep of 180 gives an end angle of 90.
        endAngle = (f3 + f4) % 360;
        pathOperations.clear();
        arcOperations.clear();
    }
}
