/*
 * The Vod may arrive after the user has moved on. So the result is dropped first if the activity
 * is gone or this keep is no longer at the current position. Then the hero is filled from
 * TmdbCache lookups, and the season calendar load starts with a KeepUpdateTask of kind 0.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.KeepActivity;

import java.util.function.Consumer;

/**
 * TMDB data for a favourite arrived (kind 4: the keep screen's selected record). While the record
 * is still the selection, the hero takes its backdrop (unless the overlay shows), meta line and
 * description, and the title's air dates are fetched for the meta line. The same step as
 * DispatchConsumer kind 4.
 */
public final class DetailLoadCallback implements Consumer<Vod> {

    public final KeepActivity activity;
    public final Keep keep;
    public final int kind;

    public DetailLoadCallback(KeepActivity activity, Keep keep, int kind) {
        this.activity = activity;
        this.keep = keep;
        this.kind = kind;
    }

    @Override
    public void accept(Vod vod) {
        KeepActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed() || activity.itemAdapter == null) return;
        int position = activity.currentPosition;
        // The check is by identity: a different Keep at the same position, for instance after a
        // reload, also counts as moved on.
        if (position < 0 || position >= activity.itemAdapter.size() || activity.itemAdapter.get(position) != keep) return;
        // The backdrop is looked up by the Vod's name when one came, else by the keep's; the
        // overview always uses the keep's name.
        String backdrop = TmdbCache.getBackdrop(vod != null ? vod.getName() : keep.getVodName());
        if (!activity.overlayShowing && !TextUtils.isEmpty(backdrop)) {
            activity.binding.heroBg.load(backdrop, position, null);
            activity.binding.posterCard.setVisibility(View.GONE);
        }
        activity.binding.heroMetaText.setText(KeepActivity.buildSubtitle(keep));
        String overview = TmdbCache.getOverview(keep.getVodName());
        activity.binding.heroDescText.setText(overview);
        // INVISIBLE keeps the text's space, so the hero layout does not shift when there is no
        // overview.
        activity.binding.heroDescText.setVisibility(TextUtils.isEmpty(overview) ? View.INVISIBLE : View.VISIBLE);
        TmdbCache.loadSeasonCalendar(keep.getVodName(), new KeepUpdateTask(activity, keep, 0));
    }
}
