package unnamed;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reacts to a row's selection moving, by kind: 7, the source search dialog's site row, marks the
 * selected site and shows its results once the selection has settled.
 */
public final class SelectionListener extends OnChildViewHolderSelectedListener {

    public final Object owner;
    public final int kind;

    public SelectionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        if (kind != 7) return;
        SiteSearchDialog dialog = (SiteSearchDialog) owner;
        if (dialog.binding == null || dialog.siteAdapter == null || position < 0) return;
        dialog.siteAdapter.select(position, false);
        // Cleared by the step that follows the site switch (FocusTask2 kind 7).
        FocusFlags.pending = true;
        parent.post(new GridRunnable(dialog, position, 6));
    }
}
