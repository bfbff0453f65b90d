/*
 * Wraps an inflated list-panel view and looks up its two lists once, so callers reuse the same
 * references.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.custom.CustomLiveListView;
import com.tornerix.android.tvy.R;

/**
 * The live screen's list panel: the channels of the current group and a channel's programmes.
 */
public final class LiveWidgetBinding implements ViewBinding {
    public final View root;
    public final CustomLiveListView channelList;
    public final RecyclerView epgList;

    public LiveWidgetBinding(View root) {
        this.root = root;
        // findViewById returns null when the id is not found under root, which would leave that
        // field null.
        this.channelList = root.findViewById(R.id.channelList);
        this.epgList = root.findViewById(R.id.epgList);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
