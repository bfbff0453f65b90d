/*
 * Lets code holding the leanback holder reach the item binding through it.
 */
package unnamed;

import androidx.leanback.widget.Presenter;

/**
 * Leanback holder that keeps the item binding; its view is the binding's root.
 */
public final class PresenterItemViewHolder extends Presenter.ViewHolder {
  public final PresenterItemBinding binding;

  public PresenterItemViewHolder(PresenterItemBinding binding) {
    // The superclass needs the view before the binding field is set.
    super(binding.root);
    this.binding = binding;
  }
}
