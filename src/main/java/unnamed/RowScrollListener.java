/*
 * Acts only for kind 1 and only when scrolling settles; every other kind ignores all state
 * changes.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll handling of a row, by kind: 1, the source search dialog's site row, makes sure the
 * focused chip is wholly in view once the row stops.
 */
public final class RowScrollListener extends BaseScrollListener {

    public final int kind;

    public RowScrollListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView row, int newState) {
        if (kind != 1 || newState != RecyclerView.SCROLL_STATE_IDLE) return;
        View focused = row.getFocusedChild();
        if (focused == null) return;
        int start = row.getPaddingLeft();
        int end = row.getWidth() - row.getPaddingRight();
        // Scrolls by the overhang past the padded edge. For example, a chip at left 10 with
        // padding 24 scrolls by -14, which brings its left edge to 24.
        if (focused.getLeft() < start) row.smoothScrollBy(focused.getLeft() - start, 0);
        else if (focused.getRight() > end) row.smoothScrollBy(focused.getRight() - end, 0);
    }
}
