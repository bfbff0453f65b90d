/*
 * Wraps one search result card so the adapter can reach its views, and switches the name line
 * between scrolling and ellipsized text as focus moves over the card.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one result card of adapter_search: binding.root the card, first the poster, second the
 * name, third the remarks, fourth the site name.
 */
public final class SearchViewHolder extends RecyclerView.ViewHolder {

    public final BundleBuilder binding;

    public SearchViewHolder(BundleBuilder binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }

    /** A focused card scrolls its name when it doesn't fit; an unfocused one ends it with "…". */
    public void setFocused(boolean focused) {
        TextView name = (TextView) binding.second;
        name.setEllipsize(focused ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        name.setMarqueeRepeatLimit(-1);
        // A TextView only runs its marquee while selected, so this line starts and stops the
        // scroll; the -1 above lets it repeat without end.
        name.setSelected(focused);
    }
}
