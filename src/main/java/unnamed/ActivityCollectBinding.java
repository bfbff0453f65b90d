/*
 * Finds the search results screen's views by id once and keeps them in final fields. inflate
 * creates the layout with no parent, so the caller must attach getRoot. A missing id leaves its
 * field null, and a view of another class than its field fails the cast at construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.tornerix.android.tvy.R;

/**
 * The views of the search results screen (activity_collect): the sites with results, and the results of the chosen one (recycler; pager, a CustomViewPager, is the paged form, hidden).
 */
public final class ActivityCollectBinding implements ViewBinding {
    public final View root;
    public final TextView title;
    public final VerticalGridView collect;
    public final VerticalGridView recycler;
    public final View pager;
    public final TextView empty;

    public ActivityCollectBinding(View root) {
        this.root = root;
        this.title = (TextView) root.findViewById(R.id.title);
        this.collect = (VerticalGridView) root.findViewById(R.id.collect);
        this.recycler = (VerticalGridView) root.findViewById(R.id.recycler);
        // pager is kept as a plain View, so no cast ties it to a view class here.
        this.pager = root.findViewById(R.id.pager);
        this.empty = (TextView) root.findViewById(R.id.empty);
    }

    public static ActivityCollectBinding inflate(LayoutInflater inflater) {
        return new ActivityCollectBinding(inflater.inflate(R.layout.activity_collect, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
