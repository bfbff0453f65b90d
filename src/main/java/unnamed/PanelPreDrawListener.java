/*
 * Registered on the panel's tree observer, it runs on the next pre-draw after layout. It removes
 * itself, animates the panel to rest, and moves focus to the chosen episode row or falls back to
 * the list.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Runs once the fullscreen episode panel is laid out: it slides up into place and the episode at
 * position takes focus (or the list, when that episode is not laid out).
 */
public final class PanelPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final VideoActivity activity;
    public final int position;

    public PanelPreDrawListener(VideoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        VideoActivity a = this.activity;
        FrameLayout panel = a.binding.episodePanel;
        // Removed first so the work runs just once, even though every later frame still draws.
        panel.getViewTreeObserver().removeOnPreDrawListener(this);
        // The panel is animated from wherever it sits to its resting offset of 0, over 250 ms.
        panel.animate().translationY(0f).setDuration(250L).start();
        RecyclerView list = a.binding.episode;
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The list takes focus when the row is not laid out (holder is null) or refuses focus.
        if (holder == null || !holder.itemView.requestFocus()) list.requestFocus();
        // Returning true lets this frame draw.
        return true;
    }
}
