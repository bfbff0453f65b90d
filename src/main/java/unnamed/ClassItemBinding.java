/*
 * inflate builds the chip without attaching it to the parent and leaves adding it to the
 * RecyclerView; root and title are the same view object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerix.android.tv.ui.custom.CustomTypeView;
import com.tornerix.android.tvy.R;

/** A category chip (adapter_type): the title is the chip itself. */
public final class ClassItemBinding implements ViewBinding {

    public final View root;
    public final CustomTypeView title;

    public ClassItemBinding(View root, CustomTypeView title) {
        this.root = root;
        this.title = title;
    }

    public static ClassItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.adapter_type, parent, false);
        // The layout's root must itself be a CustomTypeView; any other root fails here with a
        // NullPointerException naming rootView.
        if (!(root instanceof CustomTypeView)) throw new NullPointerException("rootView");
        return new ClassItemBinding(root, (CustomTypeView) root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
