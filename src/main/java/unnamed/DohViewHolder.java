/*
 * A RecyclerView holder that keeps the binding of a text row, so a bind sets its views without
 * looking them up again.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A VodHomeAdapter row holding its TextItemBinding. */
public final class DohViewHolder extends RecyclerView.ViewHolder {

    public final TextItemBinding binding;

    public DohViewHolder(TextItemBinding binding) {
        // The binding's root is cast because the holder needs a View.
        super((View) binding.root);
        this.binding = binding;
    }
}
