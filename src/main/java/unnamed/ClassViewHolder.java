/*
 * Hands the binding's root to RecyclerView as the item view and keeps the binding so binders can
 * reach title.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A VodHomeAdapter row holding its ClassItemBinding. */
public final class ClassViewHolder extends RecyclerView.ViewHolder {

    public final ClassItemBinding binding;

    public ClassViewHolder(ClassItemBinding binding) {
        super((View) binding.root);
        this.binding = binding;
    }
}
