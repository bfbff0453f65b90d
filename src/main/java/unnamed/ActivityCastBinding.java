/*
 * Finds the cast screen's views by id once and keeps them in final fields. inflate builds the
 * layout with no parent, so the caller must attach getRoot itself. A missing id leaves its field
 * null, and a view of another class fails its cast at construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.tornerix.android.tvy.R;

/**
 * The views of the cast screen (activity_cast): the player and the title of what was cast.
 */
public final class ActivityCastBinding implements ViewBinding {
    public final View root;
    public final PlayerView player;
    public final TextView title;

    public ActivityCastBinding(View root) {
        this.root = root;
        this.player = (PlayerView) root.findViewById(R.id.player);
        this.title = (TextView) root.findViewById(R.id.title);
    }

    public static ActivityCastBinding inflate(LayoutInflater inflater) {
        return new ActivityCastBinding(inflater.inflate(R.layout.activity_cast, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
