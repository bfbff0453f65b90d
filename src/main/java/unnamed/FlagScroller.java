/*
 * Centres a child by scrolling the grid by the gap between the child's centre and the grid's
 * centre.
 */
package unnamed;

import android.view.View;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the focused source line (flag) in the middle of the detail page's flag row, scrolling
 * smoothly, so the flags on both sides of it stay in view.
 */
public final class FlagScroller {

    public final HorizontalGridView grid;

    public FlagScroller(HorizontalGridView grid) {
        this.grid = grid;
    }

    public void scrollTo(int position) {
        RecyclerView.LayoutManager manager = grid.getLayoutManager();
        View child = manager == null ? null : manager.findViewByPosition(position);
        // A position without a laid-out view, such as one off screen or not yet bound, is ignored.
        if (child == null) return;
        // A child spanning 700 to 900 in a 1000-wide grid gives 800 − 500 = 300, a 300-pixel
        // scroll.
        int dx = (child.getLeft() + child.getRight()) / 2 - grid.getWidth() / 2;
        // The list stops at its ends by itself, so a flag near an end is not centred.
        if (dx != 0) grid.smoothScrollBy(dx, 0);
    }
}
