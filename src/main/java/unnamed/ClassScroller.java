/*
 * Wraps a leanback grid and picks animated or instant scrolling.
 */
package unnamed;

import androidx.leanback.widget.HorizontalGridView;

/** Scrolls the home screen's category row so that a chip is in view. */
public final class ClassScroller {

    public final HorizontalGridView grid;

    public ClassScroller(HorizontalGridView grid) {
        this.grid = grid;
    }

    public void scrollTo(int position, boolean smooth) {
        // Does nothing with no adapter or a position outside 0 to itemCount - 1, e.g. position 5
        // in a four-chip row.
        if (grid.getAdapter() == null || position < 0 || position >= grid.getAdapter().getItemCount()) return;
        if (smooth) {
            grid.smoothScrollToPosition(position);
        } else {
            grid.scrollToPosition(position);
        }
    }
}
