/*
 * Routes a row's selection change to its screen: a DetailView owner gets the kind and position, a
 * history screen moves its hero, and a keep screen either follows the selected record or arms the
 * selected site chip. Selections with a negative position are ignored, and screens that are
 * finishing or destroyed are left untouched.
 */
package unnamed;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.ui.activity.HistoryActivityV2;
import com.tornerix.android.tv.ui.activity.KeepActivity;

/**
 * Follows the selection of the history and keep screens' rows, by kind: 0 the keep screen's
 * poster row (the hero and the site row follow the selected record); 1 its site row (the selected
 * copy's chip opens that copy on click, or deletes it in site edit mode: ClickDispatcher kind
 * 18); 3 the history screen's poster row (the hero follows the selected record). On the player
 * screen (a DetailView) kind 0 is its flag row and 1 its range row.
 */
public final class SelectedListener extends OnChildViewHolderSelectedListener {

    public final Object owner;
    public final int kind;

    public SelectedListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        if (position < 0) return;
        // The player screen's flag (0) and range (1) rows.
        if (owner instanceof DetailView) {
            ((DetailView) owner).onRowSelected(kind, position);
            return;
        }
        if (kind == 3) {
            HistoryActivityV2 activity = (HistoryActivityV2) owner;
            if (activity.isFinishing() || activity.isDestroyed()) return;
            activity.updateHero(position, false);
            return;
        }
        // Every kind other than 3 reaches here for an owner that is not a DetailView, so kinds 0
        // and 1 must be used with a KeepActivity.
        KeepActivity activity = (KeepActivity) owner;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (kind == 0) {
            activity.selectPosition(position, false);
            activity.updateSiteList(position);
            return;
        }
        // Kind 1 from here on: the chip's click listener is set on selection, so a chip that was
        // never selected gets none from this class.
        if (child == null || activity.siteAdapter == null) return;
        // The copy is looked up when the chip is clicked, so a chip rebound to another copy opens
        // that one.
        child.itemView.setOnClickListener(view -> {
            int index = child.getBindingAdapterPosition();
            // A click during removal gives -1, and a shrunk list can leave a stale index; both are
            // dropped.
            if (index < 0 || index >= activity.siteAdapter.items.size()) return;
            new ClickDispatcher(activity.presenter, (Keep) activity.siteAdapter.items.get(index), 18).onClick(view);
        });
    }
}
