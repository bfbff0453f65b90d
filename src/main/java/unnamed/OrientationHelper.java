/*
 * Abstract base that lets layout code measure and move RecyclerView children along one of two axes
 * through a single interface. createHelper returns an AxisOrientationHelper for orientation 0 or
 * 1, and subclasses supply the decorated sizes, paddings and offsets. Once lastLayoutEnd is set,
 * getTotalSpaceChange compares it with the current total space.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelper {
    public final androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager;
    /**
     * Integer.MIN_VALUE marks that no value has been recorded yet.
     */
    public int lastLayoutEnd = Integer.MIN_VALUE;
    public final Rect tmpRect = new Rect();

    public OrientationHelper(androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedEndMargin(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedStartMargin(View view);

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getStartAfterPadding();

    public abstract int getEnd();

    public abstract int getModeInOther();

    public abstract int getTotalSpace();

    public final int getTotalSpaceChange() {
        // Returns 0 until lastLayoutEnd is assigned; otherwise the current total space minus it,
        // e.g. 1200 now and 1000 recorded give 200.
        return Integer.MIN_VALUE == this.lastLayoutEnd ? 0 : getTotalSpace() - this.lastLayoutEnd;
    }

    public abstract void offsetChildren(int i);

    public static OrientationHelper createHelper(androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager, int orientation) {
        if (orientation == 0) {
            return new AxisOrientationHelper(layoutManager, 0);
        }
        if (orientation == 1) {
            return new AxisOrientationHelper(layoutManager, 1);
        }
        // Any orientation other than 0 or 1 goes to throwIllegalArgumentMessage; null is returned
        // only if that call returns.
        Assertions.throwIllegalArgumentMessage("invalid orientation");
        return null;
    }
}
