/*
 * Keeps the row's binding so the adapter reaches its text view; the binding's root becomes the
 * holder's view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A FlagAdapter row: one text view. */
public final class FlagViewHolder extends RecyclerView.ViewHolder {
    public final TextItemBinding binding;

    public FlagViewHolder(TextItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
