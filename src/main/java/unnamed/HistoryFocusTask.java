/*
 * Moves focus within a history screen's horizontal grid, with the behaviour picked by mode. Mode 0
 * focuses the item at position if its view holder exists, and otherwise smooth-scrolls the grid to
 * it. Any other mode treats position as an attempt count: it tries to focus the first item, and on
 * failure passes the next count to focusPosition until 30, then falls back to focusing the grid
 * itself. Both paths do nothing once the activity is finishing or destroyed.
 */
package unnamed;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.activity.HistoryActivityV2;

import java.util.regex.Pattern;

public final class HistoryFocusTask implements Runnable {
    public final int mode;
    public final HistoryActivityV2 activity;
    public final int position;

    public HistoryFocusTask(HistoryActivityV2 activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    public final void run() {
        int mode = this.mode;
        int position = this.position;
        HistoryActivityV2 activity = this.activity;
        boolean z = false;
        switch (mode) {
            case 0:
                Pattern unused = HistoryActivityV2.MOVIE_FILE_PATTERN;
                // Skipping a finishing or destroyed activity avoids touching views that are being
                // torn down.
                if (!(activity.isFinishing() || activity.isDestroyed())) {
                    RecyclerView.ViewHolder holder = ((HorizontalGridView) activity.binding.gridView).findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        holder.itemView.requestFocus();
                        return;
                    } else {
                        ((HorizontalGridView) activity.binding.gridView).setSelectedPositionSmooth(position, new ViewHolderTaskDispatcher(28));
                        return;
                    }
                } else {
                    return;
                }
            default:
                if ((activity.binding != null && !activity.isFinishing() && !activity.isDestroyed()) == true) {
                    // When the activity is already active and some view holds focus, no new focus
                    // is requested; resume is only enabled.
                    if (activity.active && activity.getCurrentFocus() != null) {
                        activity.enableResume();
                        return;
                    }
                    RecyclerView recyclerView = (HorizontalGridView) activity.binding.gridView;
                    RecyclerView.ViewHolder firstHolder = recyclerView.findViewHolderForAdapterPosition(0);
                    if (firstHolder != null) {
                        // If the first item refuses focus, the grid is tried; with no holder for
                        // item 0 yet, z stays false and the retry path runs.
                        z = firstHolder.itemView.requestFocus();
                        if (!z) {
                            z = ((HorizontalGridView) activity.binding.gridView).requestFocus();
                        }
                    }
                    if (z) {
                        activity.active = true;
                        activity.enableResume();
                    } else if (position < 30) {
                        // retry on the next attempt, up to 30 times
                        activity.focusPosition(position + 1);
                    } else {
                        ((HorizontalGridView) activity.binding.gridView).requestFocus();
                        activity.enableResume();
                    }
                }
        }
    }
}
