/*
 * Adapts RecyclerView's OrientationHelper to the app's OrientationHelper type: every override
 * forwards to a helper made for the given layout manager and orientation. It keeps no state beyond
 * that helper, so every result follows the layout manager's current children and padding. The
 * margin methods map to the transformed start and end with decoration, which include each child's
 * matrix transform, such as a translation.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The horizontal (0) or vertical (1) orientation helper: each measure is RecyclerView's own helper
 * for that orientation.
 */
public final class AxisOrientationHelper extends OrientationHelper {
    public final androidx.recyclerview.widget.OrientationHelper helper;

    public AxisOrientationHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        // The base class also keeps the layout manager.
        super(layoutManager);
        // createOrientationHelper accepts 0 or 1; any other value makes it throw
        // IllegalArgumentException.
        this.helper = androidx.recyclerview.widget.OrientationHelper.createOrientationHelper(layoutManager, orientation);
    }

    @Override
    public int getDecoratedEnd(View view) {
        return this.helper.getDecoratedEnd(view);
    }

    @Override
    public int getDecoratedEndMargin(View view) {
        return this.helper.getTransformedEndWithDecoration(view);
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        return this.helper.getDecoratedMeasurement(view);
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        return this.helper.getDecoratedMeasurementInOther(view);
    }

    @Override
    public int getDecoratedStart(View view) {
        return this.helper.getDecoratedStart(view);
    }

    @Override
    public int getDecoratedStartMargin(View view) {
        return this.helper.getTransformedStartWithDecoration(view);
    }

    @Override
    public int getEndAfterPadding() {
        return this.helper.getEndAfterPadding();
    }

    @Override
    public int getEndPadding() {
        return this.helper.getEndPadding();
    }

    @Override
    public int getMode() {
        // The measure spec mode along this axis; getModeInOther gives the mode across it.
        return this.helper.getMode();
    }

    @Override
    public int getStartAfterPadding() {
        return this.helper.getStartAfterPadding();
    }

    @Override
    public int getEnd() {
        return this.helper.getEnd();
    }

    @Override
    public int getModeInOther() {
        return this.helper.getModeInOther();
    }

    @Override
    public int getTotalSpace() {
        // The space between start and end padding along this axis.
        return this.helper.getTotalSpace();
    }

    @Override
    public void offsetChildren(int amount) {
        // Moves every child by amount along this axis only.
        this.helper.offsetChildren(amount);
    }
}
