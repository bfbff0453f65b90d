/*
 * Handles long presses on the detail page, chosen by kind. Kind 0 opens the TMDB match dialog for
 * the current vod, and the choice comes back through a DetailTmdbCallback that also fills the
 * synopsis. Any other kind drops the stored search snapshot for this site and vod and reopens the
 * player chooser.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.ui.activity.DetailActivity;

/**
 * Long presses on the detail page's buttons, by kind: 0 on play opens the TMDB match dialog to pick
 * the right title by hand (the page then shows that title's synopsis, poster and logo); 1 on change
 * searches the other sites afresh, without the results the search screen left for this video.
 */
public final class DetailLongClickListener implements View.OnLongClickListener {

    public final DetailActivity activity;
    public final int kind;

    public DetailLongClickListener(DetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        DetailActivity activity = this.activity;
        if (kind == 0) {
            // With no vod loaded there is nothing to match, so the press is left unconsumed.
            if (activity.currentVod == null) return false;
            TmdbMatchDialog.show(activity, activity.currentVod, activity.currentVod.getName(), new DetailTmdbCallback(activity, true));
            return true;
        }
        // Snapshots are keyed site@@id; for example, site "a" and vod "7" give "a@@7". The key is
        // only built when both parts are known.
        if (activity.siteKey != null && activity.vodId != null) SearchGlobals.snapshots.remove(activity.siteKey + "@@" + activity.vodId);
        activity.showPlayerChooser();
        return true;
    }
}
