/*
 * Does the search screen's deferred work on the UI thread, chosen by kind: kind 0 adds a keyword
 * to the recent list, and any other kind loads the backdrop. If the screen has lost its binding or
 * is closing by the time the work runs, nothing happens.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.ui.activity.SearchActivityV2;

import java.io.File;

/**
 * Posted work of the search screen that carries a string, by kind: 0 stores a searched keyword in
 * the recent keywords (value the keyword), 2 runs when the backdrop image (value its address) is in
 * the poster cache, and loads it from there.
 */
public final class SearchStringTask implements Runnable {

    public final SearchActivityV2 activity;
    public final String value;
    public final int kind;

    public SearchStringTask(SearchActivityV2 activity, String value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The work is always posted to the UI thread, because it touches the adapter and the views
        // even when run from a worker thread.
        activity.runOnUiThread(() -> {
            // The check runs inside the posted block, so a screen destroyed between posting and
            // running is skipped.
            if (activity.binding == null || activity.isFinishing() || activity.isDestroyed()) return;
            // Kind 0 also reveals the recent-keywords section, which may have been hidden while
            // the list was empty.
            if (kind == 0) {
                activity.recordAdapter.add(value);
                activity.binding.recordLayout.setVisibility(View.VISIBLE);
                return;
            }
            // A local copy of the poster is preferred when findLocal2 finds one; otherwise the
            // address string itself goes to loadHeroFromSource.
            File file = PosterCache.findLocal2(value);
            activity.loadHeroFromSource(file != null ? file : value);
        });
    }
}
