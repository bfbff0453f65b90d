/*
 * Wraps only the item's root view, which PresenterItemViewHolder hands to leanback as the holder's
 * view.
 */
package unnamed;

import android.view.View;

/** The binding of a leanback presenter's item: its root view (PresenterItemViewHolder). */
public final class PresenterItemBinding {

    public final View root;

    public PresenterItemBinding(View root) {
        this.root = root;
    }
}
