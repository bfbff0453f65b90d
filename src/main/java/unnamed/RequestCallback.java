/*
 * Handles the arrival of details for a video shown on the home screen. It first checks that the
 * hero slot still shows that same video, by name. If the cache has a backdrop that differs from
 * the current one, it reloads the whole hero. Otherwise it updates only the text and the logo in
 * place.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;

import java.util.function.Consumer;

/**
 * Told when TMDB details of a video have arrived. Kind 1: the home hero's video. If the hero still
 * shows that video, a new backdrop is loaded at once; otherwise only the meta line, the overview
 * and the logo are refreshed (the details come back at once when cached, so the hero is not loaded
 * again for them).
 */
public final class RequestCallback implements Consumer<Vod> {

    public final Object target;
    public final int kind;

    public RequestCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Vod vod) {
        HomeActivityV2 home = (HomeActivityV2) target;
        // Details that arrive after the screen has closed, or that came back empty, are ignored.
        if (vod == null || home.isFinishing() || home.isDestroyed()) return;
        int pos = home.heroPos;
        // heroPos may be stale by now, so it is checked against the adapter's current size before
        // get is called.
        if (pos < 0 || pos >= home.videoAdapter.size()) return;
        Object item = home.videoAdapter.get(pos);
        // Only a matching name lets the update through. Details for a video the hero has since
        // moved away from are dropped.
        if (!(item instanceof Vod) || !TextUtils.equals(((Vod) item).getName(), vod.getName())) return;
        Vod hero = (Vod) item;
        String backdrop = TmdbCache.getBackdrop(hero.getName());
        // A new, non-empty backdrop takes the full updateHero path. The return skips the text
        // refresh, which that path covers.
        if (!TextUtils.isEmpty(backdrop) && !backdrop.equals(home.heroBg.getLastUrl())) {
            home.updateHero(pos, home.heroOffset, true, false);
            return;
        }
        home.heroMetaText.setText(HomeActivityV2.buildMetaText(hero));
        String overview = hero.getContent();
        // The video's own content is preferred, and the cached overview is used only when it is
        // empty.
        if (TextUtils.isEmpty(overview)) overview = TmdbCache.getOverview(hero.getName());
        home.heroDescText.setText(overview);
        // INVISIBLE rather than GONE, so empty lines keep their space and the layout does not
        // shift.
        home.heroMetaText.setVisibility(TextUtils.isEmpty(home.heroMetaText.getText()) ? View.INVISIBLE : View.VISIBLE);
        home.heroDescText.setVisibility(TextUtils.isEmpty(home.heroDescText.getText()) ? View.INVISIBLE : View.VISIBLE);
        String logo = TmdbCache.getLogo(hero.getName());
        // The logo is reloaded only when a non-empty URL differs from the one shown. Removing the
        // runnable before posting it means only one load is queued.
        if (!TextUtils.isEmpty(logo) && !logo.equals(home.heroLogoUrl)) {
            home.heroLogoUrl = logo;
            App.removeCallbacks(home.logoRunnable);
            App.post(home.logoRunnable);
        }
        // When the filter is shown, the updated texts are animated in.
        if (home.filterShown) home.animateHeroTexts(true);
    }
}
