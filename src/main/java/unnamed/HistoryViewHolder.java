/*
 * Keeps a card's binding beside its root view, so bind code can reach the card's views from the
 * holder.
 */
package unnamed;

import androidx.leanback.widget.Presenter;

/** A history card of the home screen's history row. */
public final class HistoryViewHolder extends Presenter.ViewHolder {
    public final HistoryCardBinding binding;

    public HistoryViewHolder(HistoryCardBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
