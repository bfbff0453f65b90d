/*
 * Holds only the root view, set once at construction.
 */
package unnamed;

import android.view.View;

/** The binding of a leanback row item whose root is a LinearLayoutCompat (BindingViewHolder). */
public final class RowBinding {

    public final View root;

    public RowBinding(View root) {
        this.root = root;
    }
}
