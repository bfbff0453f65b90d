/*
 * Finds the classic history screen's views by id once and keeps them in final fields. inflate
 * builds the layout detached from any parent, so the caller must attach getRoot. A missing id
 * leaves its field null, and a view of the wrong class fails its cast when the binding is built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.tornerix.android.tvy.R;

/**
 * The views of the classic history screen (activity_history): the title, the cards and the empty notice.
 */
public final class ActivityHistoryBinding implements ViewBinding {
    public final View root;
    public final TextView title;
    public final VerticalGridView recycler;
    public final TextView empty;

    public ActivityHistoryBinding(View root) {
        this.root = root;
        this.title = (TextView) root.findViewById(R.id.title);
        this.recycler = (VerticalGridView) root.findViewById(R.id.recycler);
        this.empty = (TextView) root.findViewById(R.id.empty);
    }

    public static ActivityHistoryBinding inflate(LayoutInflater inflater) {
        return new ActivityHistoryBinding(inflater.inflate(R.layout.activity_history, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
