/*
 * Reports edge positions of a CarouselLayoutManager for one of two orientations. Orientation 0
 * measures from the left and right padding and uses the full height. Any other value measures from
 * the top and bottom padding and uses the full width. Each override switches on the orientation
 * stored at construction, so that value fixes every result for the object's lifetime.
 * getVisibleWidth is the only method that also depends on layout direction.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselAccess;
import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOrientationHelper extends OrientationBase {
    public final int orientation;
    public final CarouselLayoutManager manager;

    public CarouselOrientationHelper(CarouselLayoutManager carouselLayoutManager, int i) {
        // The superclass receives the opposite value: orientation 1 passes 0 and any other value
        // passes 1, with 0 as the second argument.
        super(i == 1 ? 0 : 1, 0);
        this.orientation = i;
        this.manager = carouselLayoutManager;
    }

    @Override
    public final int getContainerEnd() {
        // Only 0 has its own case, so any other orientation takes the default branch here and in
        // every method below.
        switch (orientation) {
            case 0:
                RecyclerView.LayoutManager layoutManager = this.manager;
                return layoutManager.getHeight();
            default:
                RecyclerView.LayoutManager layoutManager2 = this.manager;
                return layoutManager2.getHeight() - layoutManager2.getPaddingBottom();
        }
    }

    @Override
    public final int getEndPadding() {
        // For orientation 0 the end is measured inside the right padding, e.g. width 1080 and
        // paddingRight 40 give 1040; otherwise the full width is returned.
        switch (orientation) {
            case 0:
                RecyclerView.LayoutManager layoutManager = this.manager;
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            default:
                RecyclerView.LayoutManager layoutManager2 = this.manager;
                return layoutManager2.getWidth();
        }
    }

    @Override
    public final int getStartPadding() {
        // Start padding is the left padding only for orientation 0; the other orientation reports
        // 0 and uses its top padding instead.
        switch (orientation) {
            case 0:
                RecyclerView.LayoutManager layoutManager = this.manager;
                return layoutManager.getPaddingLeft();
            default:
                return 0;
        }
    }

    @Override
    public final int getTopPadding() {
        switch (orientation) {
            case 0:
                return 0;
            default:
                RecyclerView.LayoutManager layoutManager = this.manager;
                return layoutManager.getPaddingTop();
        }
    }

    @Override
    public final int getVisibleWidth() {
        // The other orientation returns the full width when the layout is right-to-left, so
        // positions are measured from the right edge; left-to-right and orientation 0 return 0.
        switch (orientation) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.manager;
                if (CarouselAccess.isLayoutRtl(carouselLayoutManager)) {
                    return carouselLayoutManager.getWidth();
                }
                return 0;
        }
    }
}
