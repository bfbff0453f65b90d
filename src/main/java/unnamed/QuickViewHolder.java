package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A VodHomeAdapter row holding its PosterCallback. */
public final class QuickViewHolder extends RecyclerView.ViewHolder {

    public final PosterCallback binding;

    public QuickViewHolder(PosterCallback binding) {
        // The root is cast to View for RecyclerView, so a binding root that is not a View fails
        // here with ClassCastException.
        super((View) binding.root);
        this.binding = binding;
    }
}
