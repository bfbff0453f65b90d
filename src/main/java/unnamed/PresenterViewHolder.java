/*
 * Leanback presenter holder that keeps its TextItemBinding, using the binding's root as the item
 * view.
 */
package unnamed;

import androidx.leanback.widget.Presenter;

public final class PresenterViewHolder extends Presenter.ViewHolder {

    public final TextItemBinding binding;

    public PresenterViewHolder(TextItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
