/*
 * Gives the row's binding to RecyclerView, using the binding's root as the item view; the cast
 * fails if root is not a View.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A VodHomeAdapter row holding its TextItemBinding. */
public final class SegmentViewHolder extends RecyclerView.ViewHolder {

    public final TextItemBinding binding;

    public SegmentViewHolder(TextItemBinding binding) {
        super((View) binding.root);
        this.binding = binding;
    }
}
