/*
 * Looks the tab up through the grid's layout manager and scrolls by its distance from the center.
 * Does nothing while the binding is null.
 */
package unnamed;

import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

import com.tornerix.android.tv.ui.activity.SearchActivityV2;

/**
 * Brings the search screen's site tab at position to the middle of the tab row: at once when
 * instant, else with the screen's animated scroll. A tab not laid out yet is just selected.
 */
public final class ScrollTask implements Runnable {

    public final SearchActivityV2 activity;
    public final int position;
    public final boolean instant;

    public ScrollTask(SearchActivityV2 activity, int position, boolean instant) {
        this.activity = activity;
        this.position = position;
        this.instant = instant;
    }

    @Override
    public void run() {
        if (activity.binding == null) return;
        HorizontalGridView grid = activity.binding.siteRecycler;
        View child = grid.getLayoutManager() == null ? null : grid.getLayoutManager().findViewByPosition(position);
        if (child == null) {
            // An out-of-range position is ignored; a valid one is selected so the grid brings it
            // into view itself.
            if (position >= 0 && position < activity.siteAdapter.getItemCount()) grid.setSelectedPosition(position);
            return;
        }
        // Offset of the tab's center from the grid's center. For example, a tab spanning 500 to
        // 700 in a 1000 px grid gives dx 100, which scrolls the content left.
        int dx = (child.getLeft() + child.getRight()) / 2 - grid.getWidth() / 2;
        if (dx == 0) return;
        if (instant) grid.scrollBy(dx, 0);
        else activity.smoothScrollBy(grid, dx, 250L, null, position);
    }
}
