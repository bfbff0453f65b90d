/*
 * Adds nothing to RecyclerView.ViewHolder; it only wraps the row view the adapter gives it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the collect screen's site list; its click reads the row's current position. */
public final class CollectViewHolder extends RecyclerView.ViewHolder {

    public CollectViewHolder(View itemView) {
        super(itemView);
    }
}
