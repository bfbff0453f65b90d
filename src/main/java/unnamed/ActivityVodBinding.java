/*
 * Holds the site browsing screen's title, category row, video grid and empty-state text, found
 * once from an inflated root and kept as final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.tornerix.android.tvy.R;

/**
 * The views of the site browsing screen (activity_vod): the site name, its categories and the videos of the chosen one.
 */
public final class ActivityVodBinding implements ViewBinding {
    public final View root;
    public final TextView title;
    public final HorizontalGridView type;
    public final VerticalGridView recycler;
    public final TextView empty;

    /**
     * The casts check each id's view type here: a missing id gives null, and a view of another
     * type gives a ClassCastException.
     */
    public ActivityVodBinding(View root) {
        this.root = root;
        this.title = (TextView) root.findViewById(R.id.title);
        this.type = (HorizontalGridView) root.findViewById(R.id.type);
        this.recycler = (VerticalGridView) root.findViewById(R.id.recycler);
        this.empty = (TextView) root.findViewById(R.id.empty);
    }

    /**
     * Inflates activity_vod without a parent or attaching; the caller attaches getRoot.
     */
    public static ActivityVodBinding inflate(LayoutInflater inflater) {
        return new ActivityVodBinding(inflater.inflate(R.layout.activity_vod, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
