/*
 * Finds the file picker's views by id once and keeps them in final fields. inflate creates the
 * layout with no parent, so the caller must attach getRoot, and a missing id leaves its field
 * null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.tornerix.android.tvy.R;

/**
 * The views of the file picker (activity_file): the folder shown and its entries.
 */
public final class ActivityFileBinding implements ViewBinding {
    public final View root;
    public final TextView path;
    public final VerticalGridView recycler;

    public ActivityFileBinding(View root) {
        this.root = root;
        this.path = (TextView) root.findViewById(R.id.path);
        this.recycler = (VerticalGridView) root.findViewById(R.id.recycler);
    }

    public static ActivityFileBinding inflate(LayoutInflater inflater) {
        return new ActivityFileBinding(inflater.inflate(R.layout.activity_file, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
