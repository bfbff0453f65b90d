/*
 * Reacts when a row of the detail page selects a child, chosen by kind. Kind 0 scrolls the flag
 * row through the page's flagScroller. Kind 1 turns a position past the leading options into a
 * range index and asks the page to show that range of episodes when it is not already shown.
 */
package unnamed;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.activity.DetailActivity;

/**
 * Focus moves in the detail page's rows, by kind: 0 in the source line (flag) row, which keeps the
 * focused flag centred; 1 in the options and ranges row, where landing on a range shows that page
 * of episodes.
 */
public final class DetailRowSelectedListener extends OnChildViewHolderSelectedListener {

    public final DetailActivity activity;
    public final int kind;

    public DetailRowSelectedListener(DetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        DetailActivity activity = this.activity;
        // A cleared selection, or one made while the row lacks focus (for example, set from code),
        // is ignored.
        if (child == null || !parent.hasFocus()) return;
        if (kind == 0) {
            activity.flagScroller.scrollTo(position);
            return;
        }
        // The options come first: 2 in compact mode, 3 otherwise (as renderSegments lays out).
        int options = activity.isCompact ? 2 : 3;
        // Options never pick a range, and ranges matter only when the episodes overflow a single
        // span.
        if (position < options || activity.episodes == null || activity.episodes.size() <= activity.getEpisodeSpan()) return;
        // For example, not compact with span 40: position 5 gives segment 2 and offset 80.
        int segment = position - options;
        // The segment is reselected only when its offset differs from the one shown, so moving
        // back onto the current range does not reload it.
        if (segment * activity.getEpisodeSpan() != activity.segmentOffset) activity.selectSegment(segment);
    }
}
