/*
 * accept checks the activity and the position before touching the adapter, then notifies a
 * one-item range so only that card rebinds; the hero is rebuilt from its current heroOffset.
 */
package unnamed;

import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;

import java.util.function.Consumer;

/**
 * Told when a card's long-press menu changed the card (e.g. a manual TMDB match). Kind 0: the home
 * screen redraws the card at position, and the hero when it shows that card.
 */
public final class VodLongClickListener implements Consumer<Vod> {

    public final HomeActivityV2 activity;
    public final int position;
    public final int kind;

    public VodLongClickListener(HomeActivityV2 activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void accept(Vod vod) {
        HomeActivityV2 home = activity;
        // A callback arriving after the screen has closed does nothing.
        if (home.isFinishing() || home.isDestroyed()) return;
        // The list may have changed since the menu opened: a position outside 0..size-1, such as 5
        // in a list of 5, is dropped.
        if (position < 0 || position >= home.videoAdapter.size()) return;
        home.videoAdapter.notifyArrayItemRangeChanged(position, 1);
        if (position == home.heroPos) {
            // The logo URL is forgotten so the matched title's logo is loaded.
            home.heroLogoUrl = null;
            home.updateHero(position, home.heroOffset, true, false);
        }
    }
}
