/*
 * One Runnable class does three unrelated jobs, chosen by kind and by which constructor filled
 * target and value. run handles kinds 4 and 28 first. Every other kind is treated as a
 * search-screen focus move, so it must come from the SearchActivityV2 constructor, or the cast
 * fails.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.ui.activity.SearchActivityV2;

/**
 * Posted focus moves and retries, by kind. On the search screen: 0 and 1 focus the site tab at
 * position, 2 the result at position (the keyword field when there is none). 28 loads a config
 * again for the callback that failed to load it.
 */
public final class FocusTask implements Runnable {

    public final Object target;
    public final Object value;
    public final int position;
    public final int kind;

    public FocusTask(SearchActivityV2 activity, int position, int kind) {
        this.target = activity;
        this.value = null;
        this.position = position;
        this.kind = kind;
    }

    public FocusTask(TaskCallback callback, Config config, int kind) {
        this.target = callback;
        this.value = config;
        this.position = -1;
        this.kind = kind;
    }

    // Kind 4: fetches the audio service for PlatformCompat.getAudioManager, then opens its latch.
    public FocusTask(android.content.Context context, WaitLatch latch, int kind) {
        this.target = context;
        this.value = latch;
        this.position = -1;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            // The manager is stored before the latch opens, so a thread waiting on the latch finds
            // it already set.
            PlatformCompat.audioManager = (android.media.AudioManager) ((android.content.Context) target).getSystemService("audio");
            ((WaitLatch) value).open();
            return;
        }
        if (kind == 28) {
            SiteConfig.load((Config) value, (TaskCallback) target);
            return;
        }
        SearchActivityV2 activity = (SearchActivityV2) target;
        // The screen may be torn down before the posted task runs; then there is nothing to focus.
        if (activity.binding == null) return;
        if (kind == 2) {
            // An out-of-range position, such as -1 or an index left stale after the results
            // shrank, sends focus to the keyword field instead.
            if (position < 0 || position >= activity.resultAdapter.size()) {
                activity.binding.keyword.requestFocus();
                return;
            }
            activity.binding.recycler.setSelectedPosition(position);
            focus(activity.binding.recycler, position);
            return;
        }
        // Kinds 0 and 1, and any other kind not handled above, end up here.
        activity.binding.siteRecycler.setSelectedPosition(position);
        focus(activity.binding.siteRecycler, position);
    }

    private static void focus(RecyclerView list, int position) {
        // The holder is null while the item isn't laid out. In that case, or when the item refuses
        // focus, the whole list takes focus instead.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null || !holder.itemView.requestFocus()) list.requestFocus();
    }
}
