/*
 * One scroll listener class shared by several screens: mode picks the behavior, and target is cast
 * to the type of the object that mode works on. Mode 1 asks the home activity for the next page
 * when scrolling stops with the last item on screen. Mode 0 works out a custom scrollbar's
 * visibility and thumb size. Modes 2 and 4 record the scroll time, and mode 3 refreshes focus. Any
 * other mode falls back to the base listener.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.activity.HomeActivityV2;

public final class ScrollListener extends BaseScrollListener {

    public final int mode;
    public final Object target;

    public ScrollListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    switch (mode) {
        case 1: {
            HomeActivityV2 activity = (HomeActivityV2) target;
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int displayMode = com.tornerix.android.tv.ui.activity.HomeActivityV2.startMode;
                // Lists with no layout manager or no items are skipped before the last child is
                // read.
                if (recyclerView != null && recyclerView.getLayoutManager() != null
                        && recyclerView.getLayoutManager().getItemCount() != 0) {
                    // The last laid-out child is compared with the last adapter position; for
                    // example, with 40 items the next page is requested when that child is at
                    // position 39.
                    View lastView = recyclerView.getLayoutManager().getChildAt(
                            recyclerView.getLayoutManager().getChildCount() - 1);

                    // Reached the last item: request the next page.
                    if (lastView != null
                            && recyclerView.getLayoutManager().getPosition(lastView) == recyclerView.getLayoutManager()
                                    .getItemCount() - 1) {

                        activity.loadNextPage();
                    }
                }
            }
            return;
        }
        default: {
            super.onScrollStateChanged(recyclerView, newState);
            return;
        }
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    switch (mode) {
        case 0: {
            ScrollbarController scrollbar = (ScrollbarController) target;
            int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
            int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            int minimumRange = scrollbar.minimumRange;
            int computeVerticalScrollRange = scrollbar.recyclerView.computeVerticalScrollRange();
            int viewHeight = scrollbar.viewHeight;
            // A bar is needed only when the content is longer than the view and the view is at
            // least minimumRange long.
            scrollbar.needVertical = computeVerticalScrollRange - viewHeight > 0 && viewHeight >= minimumRange;
            int computeHorizontalScrollRange = scrollbar.recyclerView.computeHorizontalScrollRange();
            int viewWidth = scrollbar.viewWidth;
            boolean needHorizontal = computeHorizontalScrollRange - viewWidth > 0 && viewWidth >= minimumRange;
            scrollbar.needHorizontal = needHorizontal;
            boolean needVertical = scrollbar.needVertical;
            // When neither bar is needed, the state is set back to 0, and setState is skipped if
            // it is already 0.
            if (!needVertical && !needHorizontal) {
                if (scrollbar.state != 0) {
                    scrollbar.setState(0);
                    return;
                }
                return;
            }
            if (needVertical) {
                float heightF = viewHeight;
                float verticalRange = computeVerticalScrollRange;
                // The thumb centre maps the offset plus half the view into view coordinates, and
                // the thumb length is view squared over range, capped at the view. For example,
                // height 500 and range 2000 give a length of 125, and offset 0 gives a centre of
                // 62.
                scrollbar.verticalThumbCenterY = (int) (((computeVerticalScrollOffset + (heightF / 2.0f)) * heightF) / verticalRange);
                scrollbar.verticalThumbHeight = Math.min(viewHeight, (viewHeight * viewHeight) / computeVerticalScrollRange);
            }
            if (scrollbar.needHorizontal) {
                float widthF = viewWidth;
                float horizontalRange = computeHorizontalScrollRange;
                scrollbar.horizontalThumbCenterX = (int) (((computeHorizontalScrollOffset + (widthF / 2.0f)) * widthF) / horizontalRange);
                scrollbar.horizontalThumbWidth = Math.min(viewWidth, (viewWidth * viewWidth) / computeHorizontalScrollRange);
            }
            int state = scrollbar.state;
            // The state changes to 1 only from 0 or 1; any other state is left as it is.
            if (state == 0 || state == 1) {
                scrollbar.setState(1);
                return;
            }
            return;
        }
        // Mode 2 records the latest scroll time on a PoolWarmer.
        case 2: {
            ((PoolWarmer) target).scrollBaseTime = SystemClock.uptimeMillis();
            return;
        }
        case 3: {
            ((TmdbMatchDialog) target).refreshFocus();
            return;
        }
        // Mode 4 keeps HomeWarmer.scrollStartUptime at the time of the latest scroll.
        case 4: {
            ((HomeWarmer) target).scrollStartUptime = SystemClock.uptimeMillis();
            return;
        }
        default: {
            super.onScrolled(recyclerView, dx, dy);
            return;
        }
    }
  }
}
