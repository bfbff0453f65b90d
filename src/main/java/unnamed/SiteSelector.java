/*
 * Scrolls a row of site chips to a given position, jumping there or animating as asked.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps a chosen chip of a site row in view (the keep screen's copies of a title). */
public final class SiteSelector {

    public final RecyclerView row;

    public SiteSelector(RecyclerView row) {
        this.row = row;
    }

    public void scrollToPosition(int position, boolean smooth) {
        RecyclerView.Adapter adapter = row.getAdapter();
        // A row without an adapter and any out-of-range position are ignored, so a stale index
        // cannot throw.
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) return;
        if (smooth) row.smoothScrollToPosition(position);
        else row.scrollToPosition(position);
    }
}
