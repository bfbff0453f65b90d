/*
 * Applies TMDB data for the detail page's video, but only while the page is alive. The synopsis
 * comes from TmdbCache when needSynopsis is set, and the TMDB poster is used when that option is
 * on and the site gave no picture. The image named by TmdbCache.getOriginalName becomes the hero
 * background, and loadHeroImage runs at the end whatever else was applied.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.DetailActivity;

import java.util.function.Consumer;

/**
 * Told by TmdbCache that the TMDB data of the detail page's video has arrived (or was matched by
 * hand): the synopsis is taken from it when the site gave none (needSynopsis), the site's stand-in
 * poster is swapped for TMDB's, and the backdrop and title logo are shown.
 */
public final class DetailTmdbCallback implements Consumer<Vod> {

    public final DetailActivity activity;
    public final boolean needSynopsis;

    public DetailTmdbCallback(DetailActivity activity, boolean needSynopsis) {
        this.activity = activity;
        this.needSynopsis = needSynopsis;
    }

    @Override
    public void accept(Vod vod) {
        DetailActivity activity = this.activity;
        if (activity.binding == null || activity.isFinishing() || activity.isDestroyed()) return;
        // The page's own vod wins, and the vod passed in is used only while the page has none. Its
        // name keys every TmdbCache lookup below.
        Vod current = activity.currentVod != null ? activity.currentVod : vod;
        String name = current.getName();
        if (needSynopsis) {
            String overview = TmdbCache.getOverview(name);
            // An empty overview leaves the text already shown as it is.
            if (!TextUtils.isEmpty(overview)) {
                activity.binding.subtitleText.setText(overview);
                activity.binding.subtitleText.setVisibility(View.VISIBLE);
            }
        }
        // The poster is reloaded only when applyTmdbPoster returns true for the current vod.
        if (activity.tmdbPoster && TextUtils.isEmpty(activity.originPic) && activity.applyTmdbPoster(current)) {
            activity.loadPoster(name, current.getPic());
        }
        String backdrop = TmdbCache.getOriginalName(name);
        if (!TextUtils.isEmpty(backdrop)) {
            activity.binding.heroBg.load(backdrop, -1, null);
            activity.binding.overlayLayout.setVisibility(View.GONE);
            activity.pendingPic = null;
        }
        activity.loadHeroImage();
    }
}
