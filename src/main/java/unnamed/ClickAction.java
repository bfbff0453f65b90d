/*
 * Click handler tied to one dialog's search task.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.App;

/**
 * The TMDB match dialog's search button (kind 15): runs the pending search now, once.
 */
public final class ClickAction implements View.OnClickListener {

    public final TmdbMatchDialog dialog;
    public final int kind;

    public ClickAction(TmdbMatchDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Removing first drops any delayed run of the same task, so the search fires once now
        // instead of again later.
        App.removeCallbacks(dialog.searchTask);
        App.post(dialog.searchTask, 0);
    }
}
