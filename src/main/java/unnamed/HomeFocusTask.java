/*
 * Posted focus step for the home screen. Kind 0 focuses a row of the type list, and any other kind
 * selects and focuses a row of the main video list. Both fall back to focusing the list itself
 * when the row's holder is not laid out or refuses focus.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.activity.HomeActivityV2;

public final class HomeFocusTask implements Runnable {

    public final HomeActivityV2 activity;
    public final int kind;
    public final int position;

    public HomeFocusTask(HomeActivityV2 activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                HomeActivityV2 home = this.activity;
                int position = this.position;
                // Does nothing while the type list has no adapter or no items.
                if (home.typeRecycler.getAdapter() == null || home.typeRecycler.getAdapter().getItemCount() == 0) {
                    return;
                }
                RecyclerView.ViewHolder holder = home.typeRecycler.findViewHolderForAdapterPosition(position);
                if (holder == null || !holder.itemView.requestFocus()) {
                    home.typeRecycler.requestFocus();
                    return;
                }
                return;
            }
            default: {
                HomeActivityV2 home = this.activity;
                int position = this.position;
                int i = HomeActivityV2.startMode;
                // Skips all work once the activity is finishing or destroyed, since a posted task
                // can run after the screen closes.
                if (home.isFinishing() || home.isDestroyed()) {
                    return;
                }
                // An out-of-range position, such as -1 or one equal to the adapter size, resets to
                // the first row.
                if (position < 0 || position >= home.videoAdapter.size()) {
                    position = 0;
                }
                home.recycler.setSelectedPosition(position);
                RecyclerView.ViewHolder holder = home.recycler.findViewHolderForAdapterPosition(position);
                if (holder == null || !holder.itemView.requestFocus()) {
                    home.recycler.requestFocus();
                    return;
                }
                return;
            }
        }
    }
}
