/*
 * Keeps the presenter and the binding beside the card view, so code that gets only the holder can
 * reach both.
 */
package unnamed;

import androidx.leanback.widget.Presenter;

/** A history card of a HistoryV2Adapter. */
public final class HistoryHolder extends Presenter.ViewHolder {

    public final HistoryV2Adapter adapter;
    public final HistoryCardBinding binding;

    public HistoryHolder(HistoryV2Adapter adapter, HistoryCardBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
