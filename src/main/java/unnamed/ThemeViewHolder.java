/*
 * Passes binding.root, cast to View, as the holder's item view, and keeps the binding for the
 * adapter to fill.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A VodHomeAdapter row holding its TripleBinding. */
public final class ThemeViewHolder extends RecyclerView.ViewHolder {

    public final TripleBinding binding;

    public ThemeViewHolder(TripleBinding binding) {
        super((View) binding.root);
        this.binding = binding;
    }
}
