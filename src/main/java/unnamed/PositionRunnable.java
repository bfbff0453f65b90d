/*
 * Posted so it runs after layout, it puts focus on the item at position in one of the screen's
 * lists, chosen by kind. It does nothing once the activity is destroyed or its binding is gone.
 * When the item's view is not bound yet or will not take focus, the list itself takes focus.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Moves focus to an item of a player screen's row once it is laid out, by kind: 0 the flag row,
 * 1 the episode list, 2 the range row, 3 the episode list again after it was rebuilt (only while
 * the panel is up).
 */
public final class PositionRunnable implements Runnable {

    public final VideoActivity activity;
    public final int position;
    public final int kind;

    public PositionRunnable(VideoActivity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoActivity a = this.activity;
        // The runnable may run after the screen has closed, so it stops there instead of touching
        // views that are gone.
        if (a.destroyed || a.binding == null) return;
        RecyclerView list;
        switch (kind) {
            case 0:
                list = a.binding.flag;
                break;
            case 2:
                list = a.binding.array;
                break;
            case 3:
                // Kind 3 gives up without moving focus when the panel is hidden, since focusing a
                // hidden list would take focus away from what is showing.
                if (a.binding.episodePanel.getVisibility() != View.VISIBLE) return;
                list = a.binding.episode;
                break;
            // Kind 1 and any unknown kind use the episode list.
            default:
                list = a.binding.episode;
                break;
        }
        // Returns null when that position has no bound view, for example when it is scrolled out
        // of sight.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The fallback keeps focus inside the intended list even when the item cannot be focused.
        if (holder == null || !holder.itemView.requestFocus()) list.requestFocus();
    }
}
