/*
 * Works as a debounce: each selection marks the tab at once but restarts a single delayed run of
 * the activity's pendingTask, posted on the grid itself; kind is stored but not read here.
 */
package unnamed;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.activity.SearchActivityV2;

/**
 * Selection moves in a grid of the search screen, by kind: 6 in the site tabs, where the tab moved
 * to is shown selected and, once the selection rests for a moment, the grid shows that site's
 * results (SearchActivityV2.pendingTask).
 */
public final class ChildSelectedHandler extends OnChildViewHolderSelectedListener {

    /**
     * Milliseconds the selection must rest before pendingTask runs.
     */
    private static final long SETTLE = 150L;

    public final SearchActivityV2 activity;
    public final int kind;

    public ChildSelectedHandler(SearchActivityV2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        // Positions outside the adapter, such as -1 when nothing is selected, are ignored.
        if (position < 0 || position >= activity.siteAdapter.getItemCount()) return;
        activity.siteAdapter.setSelected(position);
        // Removing before posting keeps at most one pending run: moving across three tabs 100 ms
        // apart runs the task once, 150 ms after the last move.
        parent.removeCallbacks(activity.pendingTask);
        parent.postDelayed(activity.pendingTask, SETTLE);
    }
}
