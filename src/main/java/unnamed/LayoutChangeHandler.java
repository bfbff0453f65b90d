/*
 * Reacts to a view's layout changes with one of six behaviours picked by kind, with target holding
 * the object that behaviour works on. Kinds 0 and 2 act only when the view's size changed, and
 * kind 1 acts when its bottom edge moved. Kind 3 recomputes a carousel helper's compact flag, kind
 * 4 sets a grid's row height once, and any other kind refreshes focus. Follow-up work for kinds 0
 * and 3 is posted to the view instead of run inline.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.leanback.widget.HorizontalGridView;

import com.tornerix.android.tv.ui.activity.DetailActivity;
import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(final View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            // Widths and heights are compared, not edges, so pure moves are skipped: a 300x200
            // view shifted 10px right posts nothing.
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) obj;
                if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
                    return;
                }
                view.post(new LayoutTask(carouselLayoutManager, 9));
                return;
            case 1:
                DetailActivity detailActivity = (DetailActivity) obj;
                int defaultIndex = DetailActivity.DEFAULT_INDEX;
                // Only the bottom edge is compared, so a change of left, right or top alone leaves
                // the hero margin as it is.
                if (bottom != oldBottom) {
                    detailActivity.updateHeroMargin();
                    return;
                }
                return;
            case 2:
                ViewHolderHelper viewHolderHelper = (ViewHolderHelper) obj;
                int popupOffset = viewHolderHelper.popupOffset;
                PopupWindow popupWindow = viewHolderHelper.popupWindow;
                // Nothing is repositioned when the size is unchanged or the popup is hidden.
                if ((right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) || !popupWindow.isShowing()) {
                    return;
                }
                viewHolderHelper.refreshPopup();
                // The x offset is the helper's width less the popup's width and popupOffset, and
                // the y offset lifts the popup by its height plus popupOffset. With helper width
                // 400, popup 200x100 and offset 16, this gives x 184 and y −116. The −1 arguments
                // keep the popup's current size.
                popupWindow.update(view, (viewHolderHelper.getWidth() - popupWindow.getWidth()) - popupOffset, -(popupWindow.getHeight() + popupOffset), -1, -1);
                return;
            case 3:
                CarouselHelper carouselHelper = (CarouselHelper) obj;
                View container = carouselHelper.container;
                // Space inside the container's padding, for example 1000 wide with 24 padding on
                // each side gives 952.
                int availableWidth = (container.getWidth() - container.getPaddingLeft()) - container.getPaddingRight();
                int availableHeight = (container.getHeight() - container.getPaddingBottom()) - container.getPaddingTop();
                View centerView = carouselHelper.centerView;
                int centerWidth = CarouselHelper.widthWithMargins(centerView);
                int horizontalPadding;
                if (centerView != null) {
                    horizontalPadding = centerView.getPaddingRight() + centerView.getPaddingLeft();
                } else {
                    horizontalPadding = 0;
                }
                // The center view's width with margins, less its own padding; a null center view
                // counts as padding 0.
                int contentWidth = centerWidth - horizontalPadding;
                int centerHeight;
                if (centerView == null) {
                    centerHeight = 0;
                } else {
                    centerHeight = centerView.getHeight();
                    ViewGroup.LayoutParams layoutParams = centerView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                        centerHeight += params.topMargin + params.bottomMargin;
                    }
                }
                int verticalPadding;
                if (centerView != null) {
                    verticalPadding = centerView.getPaddingBottom() + centerView.getPaddingTop();
                } else {
                    verticalPadding = 0;
                }
                int contentHeight = centerHeight - verticalPadding;
                int leadingWidth = CarouselHelper.widthWithMargins(carouselHelper.leadingView);
                // The wider of the center content and the leading plus trailing views side by
                // side: 600 against 250 + 300 = 550 gives 600.
                int max = Math.max(contentWidth, CarouselHelper.widthWithMargins(carouselHelper.trailingView) + leadingWidth);
                View edgeView = carouselHelper.edgeView;
                int edgeHeight;
                if (edgeView == null) {
                    edgeHeight = 0;
                } else {
                    edgeHeight = edgeView.getHeight();
                    ViewGroup.LayoutParams layoutParams = edgeView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                        edgeHeight += params.topMargin + params.bottomMargin;
                    }
                }
                // Compact when the content does not fit the container in either direction
                boolean z = availableWidth <= max || availableHeight <= (edgeHeight * 2) + contentHeight;
                // Example: width 952 against 600 fits, but height 400 against 2·80 + 300 = 460
                // does not, so compact is true. The update is posted only when the flag flips, so
                // repeated layouts with the same outcome add no work.
                if (carouselHelper.compact != z) {
                    carouselHelper.compact = z;
                    view.post(new IndicatorTask(carouselHelper, 1));
                }
                boolean widthChanged = right - left != oldRight - oldLeft;
                // A width change while not compact posts the second kind of update; when compact,
                // or when only the height changed, nothing more is posted.
                if (!carouselHelper.compact && widthChanged) {
                    view.post(new IndicatorTask(carouselHelper, 2));
                    return;
                }
                return;
            case 4:
                SiteSearchDialog siteSearchDialog = (SiteSearchDialog) obj;
                // layoutDone makes the row height be set once; every later layout pass returns at
                // once.
                if (!siteSearchDialog.layoutDone) {
                    View childAt = ((HorizontalGridView) siteSearchDialog.binding.grid).getChildAt(0);
                    // With no first child, or one under 100dp tall, layoutDone stays false and a
                    // later pass tries again.
                    if (childAt != null && childAt.getHeight() >= ScreenUtil.dp(100)) {
                        siteSearchDialog.layoutDone = true;
                        int height = (((HorizontalGridView) siteSearchDialog.binding.grid).getHeight() - ((HorizontalGridView) siteSearchDialog.binding.grid).getPaddingTop()) - ((HorizontalGridView) siteSearchDialog.binding.grid).getPaddingBottom();
                        // Row height is the child's height capped by the grid's inner height. A
                        // child of 300 in a grid of 280 with 10 padding top and bottom gives 260;
                        // a grid with no positive inner height uses 300.
                        int rowHeight = height > 0 ? Math.min(childAt.getHeight(), height) : childAt.getHeight();
                        ((HorizontalGridView) siteSearchDialog.binding.grid).setRowHeight(rowHeight);
                        childAt.getHeight();
                        return;
                    }
                    return;
                }
                return;
            // Any other kind refreshes focus on every layout change, whatever changed.
            default:
                ((FocusHost) obj).refreshFocus();
                return;
        }
    }
}
