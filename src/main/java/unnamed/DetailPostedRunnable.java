/*
 * Runs work the detail page posts for later, chosen by kind. Kinds 0, 2 and 3 move focus to one
 * item of the ranges, episode or flag row through the shared focus helper. Kind 1 is the load
 * timeout, which is checked against the page's current refresh token.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.activity.DetailActivity;

/**
 * Posted work of the detail page, by kind: 0 focuses entry value of the options and ranges row,
 * 2 the episode at value, 3 the flag at value (the row itself when that item is not laid out);
 * 1 is the load timeout, which shows the fallback unless a newer load (token value) started.
 */
public final class DetailPostedRunnable implements Runnable {

    public final DetailActivity activity;
    public final int value;
    public final int kind;

    public DetailPostedRunnable(DetailActivity activity, int value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        DetailActivity activity = this.activity;
        // Once the binding is gone, every kind does nothing.
        if (activity.binding == null) return;
        switch (kind) {
            case 0:
                focus(activity.binding.secondaryGridView, value);
                break;
            case 1:
                // The token makes an old timeout harmless: one posted with token 4 does nothing
                // once refreshToken has moved on to 5.
                if (value == activity.refreshToken) activity.loadFallback();
                break;
            case 2:
                focus(activity.binding.itemList, value);
                break;
            // Every kind other than 0, 1 and 2 lands here, so kind 3 and any unknown kind focus
            // the flag row.
            default:
                focus(activity.binding.gridView, value);
                break;
        }
    }

    /**
     * Focuses the laid-out item at position. If that item has no holder (off screen or not bound
     * yet), or it refuses focus, the whole list takes focus instead, so focus never stays behind
     * on the old row.
     */
    private static void focus(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null || !holder.itemView.requestFocus()) list.requestFocus();
    }
}
