/*
 * Positions are checked against the adapter's size when the post runs, not when it was built, so
 * rows removed in between are skipped rather than notified.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Redraws rows of an adapter on a later post, so a list is not changed during a layout or scroll
 * pass. Kind 4: the selection moved from one row to another; both rows are redrawn (a position
 * below 0 or past the end is skipped).
 */
public final class AdapterNotify implements Runnable {

    public final RecyclerView.Adapter adapter;
    public final int from;
    public final int to;
    public final int kind;

    public AdapterNotify(RecyclerView.Adapter adapter, int from, int to, int kind) {
        this.adapter = adapter;
        this.from = from;
        this.to = to;
        this.kind = kind;
    }

    @Override
    public void run() {
        int count = adapter.getItemCount();
        if (from >= 0 && from < count) adapter.notifyItemChanged(from);
        // The to != from check keeps a one-row move from redrawing the same row twice. For
        // example, from 2 and to 5 with 4 items redraws row 2 only.
        if (to >= 0 && to < count && to != from) adapter.notifyItemChanged(to);
    }
}
