/*
 * Uses the BundleBuilder's root as the row's view and keeps the builder, so the adapter can fill
 * the row's views.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A VodHomeAdapter row holding its BundleBuilder. */
public final class SiteViewHolder extends RecyclerView.ViewHolder {

    public final BundleBuilder binding;

    public SiteViewHolder(BundleBuilder binding) {
        super((View) binding.root);
        this.binding = binding;
    }
}
