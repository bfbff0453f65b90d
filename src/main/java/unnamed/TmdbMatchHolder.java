/*
 * A Presenter view holder that keeps the card's binding, uses its root as the view, and has a
 * mutable item field for the bound result.
 */
package unnamed;

import androidx.leanback.widget.Presenter;

/**
 * A TMDB result card in the match dialog, with the result it shows (null once unbound).
 */
public final class TmdbMatchHolder extends Presenter.ViewHolder {

    public final AdapterTmdbMatchBinding binding;
    public TmdbResult item;

    public TmdbMatchHolder(AdapterTmdbMatchBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
