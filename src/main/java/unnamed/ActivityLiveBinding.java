/*
 * Finds the live screen's views by id once and groups the video area into a nested Video holder,
 * which also remembers the ExoPlayer it shows. The layout's root must be a FrameLayout, because
 * the constructor casts it, and inflate leaves it without a parent for the caller to attach.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.tornerix.android.tv.ui.custom.CustomLiveListView;
import com.tornerix.android.tvy.R;

/**
 * The views of the live screen (activity_live): the video, the info line, the empty notice, and
 * the list panel (widget) with the group list; LiveWidgetBinding holds the panel's other lists.
 */
public final class ActivityLiveBinding implements ViewBinding {
    public final FrameLayout root;
    public final Video video;
    public final TextView info;
    public final TextView empty;
    public final View widget;
    public final CustomLiveListView groupList;

    /** The video area: its PlayerView and the player shown in it. */
    public static final class Video {
        public final FrameLayout root;
        public final PlayerView view;
        /**
         * Not final: it changes with each setPlayer and stays null until the first one.
         */
        public ExoPlayer player;

        public Video(FrameLayout root) {
            this.root = root;
            // The player view is looked up inside the video container, so it must be a descendant
            // of it.
            this.view = root.findViewById(R.id.player);
        }

        /**
         * Stores the player and attaches it to the view in one step, so while it is set only
         * through here, player names what the view shows; null detaches it.
         */
        public void setPlayer(ExoPlayer player) {
            this.player = player;
            view.setPlayer(player);
        }
    }

    public ActivityLiveBinding(View root) {
        this.root = (FrameLayout) root;
        // The view with id video must be a FrameLayout, since Video's constructor takes one.
        this.video = new Video(root.findViewById(R.id.video));
        this.info = root.findViewById(R.id.info);
        this.empty = root.findViewById(R.id.empty);
        this.widget = root.findViewById(R.id.widget);
        this.groupList = root.findViewById(R.id.groupList);
    }

    public static ActivityLiveBinding inflate(LayoutInflater inflater) {
        return new ActivityLiveBinding(inflater.inflate(R.layout.activity_live, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
