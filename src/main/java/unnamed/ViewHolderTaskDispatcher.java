/*
 * Runs a task on the grid's view holder; every kind takes the same branch, which asks the holder's
 * item view to take focus.
 */
package unnamed;

import androidx.leanback.widget.ViewHolderTask;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A task a leanback grid runs on the view holder it has scrolled to, chosen by kind.
 */
public final class ViewHolderTaskDispatcher implements ViewHolderTask {
    public final int kind;

    public ViewHolderTaskDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void run(RecyclerView.ViewHolder viewHolder) {
        switch (this.kind) {
            // Kind 28: the history grid has reached the wanted item after a smooth scroll, so it
            // takes focus.
            default:
                // A null holder is ignored.
                if (viewHolder != null) viewHolder.itemView.requestFocus();
                break;
        }
    }
}
