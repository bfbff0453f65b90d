/*
 * Robolectric tests of KeepActivity, the favourites screen opened from the home nav row. Each test
 * builds its favourites through the real screens: it opens details from home cards, keeps them,
 * switches source through the cross-site search dialog and keeps again, so that one title is
 * stored once per site. The tests then check that copies of one title collapse into one poster
 * with a site row, that down searches the title, and that edit mode removes copies until only a
 * title-only record is left. Static state that would carry over between tests is cleared before
 * and after each one.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Vod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import unnamed.SiteConfig;
import unnamed.SiteSearchDialog;

public class KeepActivityTest extends Harness {

    @Before
    public void setUp() {
        // cachedState is static, so a state saved in an earlier test would be restored instead of
        // a fresh load.
        KeepActivity.cachedState = null;
    }

    // The titles kept here would stay favoured in the static TMDB cache.
    @After
    public void clearFavoured() {
        unnamed.TmdbCache.favorited.clear();
    }

    private static HomeActivityV2 home() {
        // Waits for at least two cards and four nav items, because the tests open details 0 and 1
        // and nav item 3.
        return home(h -> h.videoAdapter.size() > 0 && h.recycler.getChildCount() > 1 && h.navRecycler.getChildCount() > 3);
    }

    // Keeps the card's video, then the same title on Beta through the detail's change source.
    private static void keepOnBothSites(HomeActivityV2 home) {
        DetailActivity detail = detail(home, 0);
        // The first click on typeLabel keeps the video on alpha, and titleText opens the
        // cross-site search for its title.
        detail.binding.typeLabel.performClick();
        detail.binding.titleText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SiteSearchDialog found = fragment(detail, SiteSearchDialog.class);
        // beta's results must arrive before that site can be selected; its first result is the
        // same title.
        waitFor(() -> found.resultsBySite.containsKey("beta"));
        found.onSiteSelected(found.findSiteIndex("beta"));
        found.onItemClick((Vod) found.vodAdapter.get(0));
        // The detail switches to beta's copy, and the click that follows keeps it as well.
        waitFor(() -> "beta".equals(detail.siteKey) && detail.detailLoaded);
        detail.binding.typeLabel.performClick();
    }

    private static KeepActivity openKeep(HomeActivityV2 home) {
        home.navRecycler.getChildAt(3).performClick();
        return next(home, KeepActivity.class);
    }

    // Keeps Harbor Lights on both sites and Silent Orbit, then opens the favourites on Harbor Lights.
    private static KeepActivity keepThree(HomeActivityV2 home) {
        keepOnBothSites(home);
        // Keeping card 1 makes three records in all but only two posters, as the wait that follows
        // checks.
        detail(home, 1).binding.typeLabel.performClick();
        KeepActivity keep = openKeep(home);
        waitFor(() -> keep.itemAdapter.size() == 2 && keep.binding.posterRecycler.getChildCount() == 2);
        // Poster 1 is the title kept on both sites, so selecting it fills the site row with two
        // entries; focus is also told to the shadow so keys reach the poster.
        keep.binding.posterRecycler.setSelectedPosition(1);
        waitFor(() -> keep.currentPosition == 1 && keep.binding.keepSite.getChildCount() == 2);
        poster(keep, 1).requestFocus();
        shadowOf(keep).setCurrentFocus(poster(keep, 1));
        return keep;
    }

    private static View poster(KeepActivity keep, int position) {
        // After an edit the adapter may still be applying updates, so the holder is looked up only
        // once none are pending.
        waitFor(() -> !keep.binding.posterRecycler.hasPendingAdapterUpdates() && keep.binding.posterRecycler.findViewHolderForAdapterPosition(position) != null);
        return keep.binding.posterRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void oneTitleKeptOnBothSitesIsOneGroupWhoseSiteRowPicksTheCopy() {
        KeepActivity keep = keepThree(home());
        assertEquals(3, Keep.getVod().size());
        // The title kept last is listed first.
        assertEquals("Silent Orbit", ((Keep) keep.itemAdapter.get(0)).getVodName());
        assertEquals("Harbor Lights", ((Keep) keep.itemAdapter.get(1)).getVodName());
        assertEquals("Harbor Lights", text(keep.binding.heroNameText));
        assertEquals("Alpha", text(keep.binding.heroMetaText));
        assertEquals(View.VISIBLE, keep.binding.keepSite.getVisibility());
        assertEquals(java.util.Arrays.asList("Alpha", "Beta"), keep.siteAdapter.labels);

        // Up goes to the site row; OK on a site opens that site's copy.
        key(keep, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(keep.binding.keepSite.hasFocus());
        keep.binding.keepSite.setSelectedPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking site 1 opens beta's copy, id b1.
        keep.binding.keepSite.getChildAt(1).performClick();
        Intent detail = shadowOf(keep).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("beta", detail.getStringExtra("key"));
        assertEquals("b1", detail.getStringExtra("id"));
    }

    @Test
    public void downSearchesTheTitleAcrossSites() {
        KeepActivity keep = keepThree(home());
        // Down on the focused poster opens SiteSearchDialog for its title.
        key(keep, KeyEvent.KEYCODE_DPAD_DOWN);
        SiteSearchDialog found = fragment(keep, SiteSearchDialog.class);
        waitFor(() -> found.resultsBySite.containsKey("beta"));
        found.onSiteSelected(found.findSiteIndex("beta"));
        Vod copy = (Vod) found.vodAdapter.get(0);
        assertEquals("Harbor Lights", copy.getName());
        found.onItemClick(copy);
        Intent detail = shadowOf(keep).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b1", detail.getStringExtra("id"));
    }

    @Test
    public void editModeDeletesACopyAndTheGroupsLastSiteLeavesTheTitle() {
        KeepActivity keep = keepThree(home());
        key(keep, KeyEvent.KEYCODE_MENU);
        assertTrue(keep.editMode);
        // In edit mode, OK on the poster deletes the copy of the selected site, alpha here, so
        // only beta is left in the site row.
        poster(keep, 1).performClick();
        waitFor(() -> keep.itemAdapter.size() == 2 && "beta".equals(((Keep) keep.itemAdapter.get(1)).getSiteKey()));
        assertEquals(2, Keep.getVod().size());
        assertEquals(java.util.Collections.singletonList("Beta"), keep.siteAdapter.labels);

        // Deleting the last copy does not drop the title: a record keyed by the title and cid,
        // with no site, takes its place and the count stays at two.
        poster(keep, 1).performClick();
        waitFor(() -> Keep.find(historyKey("beta", "b1")) == null);
        Keep title = Keep.find("@@@Harbor Lights@@@" + SiteConfig.getCid());
        assertEquals("Harbor Lights", title.getVodName());
        assertFalse(title.hasSite());
        assertEquals(2, Keep.getVod().size());
        waitFor(() -> keep.itemAdapter.size() == 2 && !((Keep) keep.itemAdapter.get(1)).hasSite());

        // Out of edit mode, OK on the title-only record opens a detail no site knows: after its 12 s
        // fallback it shows the title and 换源, which searches the title on every site.
        key(keep, KeyEvent.KEYCODE_BACK);
        assertFalse(keep.editMode);
        poster(keep, 1).performClick();
        DetailActivity detail = next(keep, DetailActivity.class);
        // idleFor moves the looper's clock past the 12 s fallback without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(12));
        waitFor(() -> detail.detailLoaded);
        assertEquals("Harbor Lights", text(detail.binding.secondaryText));
        assertEquals(detail.getString(com.tornerix.android.tvy.R.string.play_change), text(detail.binding.titleText));
        detail.binding.titleText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SiteSearchDialog dialog = fragment(detail, SiteSearchDialog.class);
        waitFor(() -> dialog.resultsBySite.containsKey("alpha") && dialog.resultsBySite.containsKey("beta"));
        dialog.onSiteSelected(dialog.findSiteIndex("beta"));
        dialog.onItemClick((Vod) dialog.vodAdapter.get(0));
        // After picking beta the detail loads b1, and titleText shows the site name Beta.
        waitFor(() -> "b1".equals(detail.vodId) && detail.detailLoaded && "Beta".equals(text(detail.binding.titleText)));
    }

    @Test
    public void anEmptyListShowsAnEmptyHeroUntilAFavouriteIsKept() {
        HomeActivityV2 home = home();
        KeepActivity keep = openKeep(home);
        // loadingView turns null once loading ends; with nothing kept the site row and poster card
        // stay hidden.
        waitFor(() -> keep.loadingView == null);
        assertEquals(3, keep.binding.progressLayout.state);
        assertEquals("", text(keep.binding.heroNameText));
        assertEquals(View.GONE, keep.binding.keepSite.getVisibility());
        assertEquals(View.GONE, keep.binding.posterCard.getVisibility());

        // Keeping a card from home's long-press menu tells the favourites to reload.
        home.recycler.getChildAt(0).performLongClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The keep made from home reaches the open KeepActivity, which reloads to one item.
        waitFor(() -> keep.itemAdapter.size() == 1);
        assertEquals(1, keep.binding.progressLayout.state);
        assertEquals("Harbor Lights", text(keep.binding.heroNameText));
    }
}
