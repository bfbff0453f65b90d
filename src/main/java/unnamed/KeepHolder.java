/*
 * Pairs a card's view binding with its adapter so that click handlers built from the holder can
 * reach both; the binding's root is the item view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A card of a KeepAdapter. */
public final class KeepHolder extends RecyclerView.ViewHolder {

    public final KeepAdapter adapter;
    public final HistoryCardBinding binding;

    public KeepHolder(KeepAdapter adapter, HistoryCardBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
