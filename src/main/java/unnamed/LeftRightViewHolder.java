/*
 * RecyclerView holder that keeps its PosterCallback binding for bind code, using the binding's
 * root layout as the item view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.custom.CustomLeftRightLayout;

public final class LeftRightViewHolder extends RecyclerView.ViewHolder {

    public final PosterCallback binding;

    public LeftRightViewHolder(PosterCallback binding) {
        super((CustomLeftRightLayout) binding.root);
        this.binding = binding;
    }
}
