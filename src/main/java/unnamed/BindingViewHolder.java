/*
 * Leanback presenter view holder that keeps a row binding and uses its root layout as the item
 * view.
 */
package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.leanback.widget.Presenter;

public final class BindingViewHolder extends Presenter.ViewHolder {
    public final RowBinding binding;

    public BindingViewHolder(final RowBinding binding) {
        super((LinearLayoutCompat) binding.root);
        this.binding = binding;
    }
}
