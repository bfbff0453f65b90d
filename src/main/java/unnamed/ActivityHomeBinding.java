/*
 * Finds the classic home screen's views by id once and keeps them in final fields. inflate builds
 * the layout with no parent, so the caller must attach getRoot. A missing id leaves its field
 * null, and a wrongly classed view fails its cast at construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import com.tornerix.android.tv.ui.custom.CustomTitleView;
import com.tornerix.android.tvy.R;

/**
 * The views of the classic home screen (activity_home): the home site title, its categories (typeGrid, a HorizontalGridView) and the rows.
 */
public final class ActivityHomeBinding implements ViewBinding {
    public final View root;
    public final CustomTitleView title;
    public final View typeGrid;
    public final VerticalGridView recycler;

    public ActivityHomeBinding(View root) {
        this.root = root;
        this.title = (CustomTitleView) root.findViewById(R.id.title);
        // typeGrid is kept as a plain View, so no cast to a grid class happens here.
        this.typeGrid = root.findViewById(R.id.typeGrid);
        this.recycler = (VerticalGridView) root.findViewById(R.id.recycler);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return new ActivityHomeBinding(inflater.inflate(R.layout.activity_home, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
