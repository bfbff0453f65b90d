/*
 * Holds the views of a list-only sheet, so callers reach the root layout and its
 * CustomRecyclerView without looking them up again. getRoot returns the root for the BindingRoot
 * contract.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

/** A sheet or dialog that is just a list: the root and its recycler. kind names the layout. */
public final class RecyclerDialogBinding implements BindingRoot {

    public final LinearLayoutCompat root;
    public final CustomRecyclerView recycler;
    public final int kind;

    /**
     * The views arrive already inflated; the constructor stores them as given and checks none of
     * them.
     */
    public RecyclerDialogBinding(LinearLayoutCompat root, CustomRecyclerView recycler, int kind) {
        this.root = root;
        this.recycler = recycler;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
