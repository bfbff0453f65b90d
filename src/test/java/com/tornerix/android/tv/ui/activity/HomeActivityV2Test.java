/*
 * Robolectric tests that drive the launcher's HomeActivityV2 against configs served at paths such
 * as /config.json. They check the card row and hero text, category paging and filters, folders,
 * site and config switching, remote events, teardown and the hand-off to the classic home. Each
 * test launches a fresh activity and then polls with waitFor, because loading finishes off the
 * test's call path and the results reach the views later. The private helpers share one pattern:
 * select a position, wait until its view holder is bound, then act on the bound view. Tests read
 * the activity's package-visible fields such as videoAdapter, pageLoading, hasMorePages and
 * currentTypeId directly rather than going through views.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.tornerix.android.tv.bean.Class;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tvy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.SiteRegistry;

public class HomeActivityV2Test extends Harness {

    /**
     * Scans the loaded cards and compares names exactly, so it checks only that a card is present
     * and not where it sits in the row.
     */
    private static boolean hasName(HomeActivityV2 home, String name) {
        for (int i = 0; i < home.videoAdapter.size(); i++) if (card(home, i).getName().equals(name)) return true;
        return false;
    }

    // Brings the card of vod into view and presses OK on it.
    private static void press(HomeActivityV2 home, Vod vod) {
        // The vod must already be in videoAdapter; the position found here is the one the row
        // selects and then clicks.
        int position = home.videoAdapter.indexOf(vod);
        home.recycler.setSelectedPosition(position);
        // Selecting a position only scrolls, and the holder exists only after layout, so the click
        // waits for it; without the wait findViewHolderForAdapterPosition can return null.
        waitFor(() -> home.recycler.findViewHolderForAdapterPosition(position) != null);
        home.recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    // Opens the Movies category and pages through all of it.
    private static void loadAllMovies(HomeActivityV2 home) {
        // Index 1 of the class row is Movies, as the first test asserts.
        home.selectClass(home.classAdapter.getItem(1), false);
        // Waiting on currentTypeId alone is not enough because the adapter may still hold the home
        // cards, so the wait also needs six cards and no page in flight.
        waitFor(() -> "movie".equals(home.currentTypeId) && home.videoAdapter.size() >= 6 && !home.pageLoading);
        // Each round records the count before asking and waits until either new cards arrive or
        // the site reports no more pages, so a last empty page cannot stall the loop.
        while (home.hasMorePages) {
            int loaded = home.videoAdapter.size();
            home.loadNextPage();
            waitFor(() -> !home.pageLoading && (home.videoAdapter.size() > loaded || !home.hasMorePages));
        }
    }

    @Test
    public void launcherShowsTheHomeSiteWithTheHeroOfTheFocusedCard() {
        HomeActivityV2 home = launch("/config.json").get();
        // The hero fills in only after the row binds and selects its first card, so both
        // conditions are awaited together.
        waitFor(() -> home.videoAdapter.size() > 0 && home.heroNameText.getText().length() > 0);
        // The registry's home site is the one whose cards the row shows.
        assertEquals("alpha", SiteRegistry.shared.getHome().getKey());
        assertEquals("Movies", home.classAdapter.getItem(1).getTypeName());
        // Six is the whole home list served for alpha.
        assertEquals(6, home.videoAdapter.size());
        assertEquals(card(home, 0).getName(), home.heroNameText.getText().toString());
        // The meta line carries more than the year, so only containment is checked.
        assertTrue(home.heroMetaText.getText().toString().contains(card(home, 0).getYear()));
    }

    @Test
    public void categoryPagesOnAndAFilterValueNarrowsIt() {
        HomeActivityV2 home = launch("/config.json").get();
        waitFor(() -> home.videoAdapter.size() > 0);
        Class movies = home.classAdapter.getItem(1);
        home.selectClass(movies, false);
        // A first page too short to fill the row is followed by the next at once.
        waitFor(() -> "movie".equals(home.currentTypeId) && home.videoAdapter.size() >= 7 && !home.pageLoading);
        int loaded = home.videoAdapter.size();
        // D-pad right moves the row's selection; the last loaded card asks for the next page.
        home.recycler.setSelectedPosition(loaded - 1);
        // The count taken before the selection is the baseline, so the wait passes only once the
        // next page has been appended.
        waitFor(() -> home.videoAdapter.size() > loaded);

        // OK on the category row opens the filter panel; a value chip there narrows the list.
        home.typeRecycler.setSelectedPosition(1);
        waitFor(() -> home.typeRecycler.findViewHolderForAdapterPosition(1) != null);
        android.view.View chip = home.typeRecycler.findViewHolderForAdapterPosition(1).itemView;
        chip.requestFocus();
        // The activity under Robolectric reports only the focus it is told of, so the chip is also
        // set on the shadow for the centre key to reach it.
        shadowOf(home).setCurrentFocus(chip);
        key(home, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> home.filterShown && home.filterRows.getChildCount() > 0);
        // The first filter row is a ViewGroup whose first child is the HorizontalGridView of
        // values; the casts follow that layout.
        androidx.leanback.widget.HorizontalGridView values = (androidx.leanback.widget.HorizontalGridView) ((android.view.ViewGroup) home.filterRows.getChildAt(0)).getChildAt(0);
        waitFor(() -> values.getChildCount() > 0);
        // Only chips already laid out are children of the grid, so the 2023 value must be among
        // the bound ones to be clicked.
        for (int i = 0; i < values.getChildCount(); i++) {
            android.view.View view = values.getChildAt(i);
            Object value = ((androidx.leanback.widget.ItemBridgeAdapter.ViewHolder) values.getChildViewHolder(view)).getItem();
            if ("2023".equals(((com.tornerix.android.tv.bean.Value) value).getV())) view.performClick();
        }
        // Waiting for the first card to show 2023 makes sure the unfiltered cards have been
        // replaced, not merely that some list is loaded.
        waitFor(() -> home.videoAdapter.size() > 0 && !home.pageLoading && card(home, 0).getYear().equals("2023"));
        for (int i = 0; i < home.videoAdapter.size(); i++) assertEquals("2023", card(home, i).getYear());
    }

    @Test
    public void aFolderOpensInPlaceAndBackRestoresTheList() {
        HomeActivityV2 home = launch("/config.json").get();
        waitFor(() -> home.videoAdapter.size() > 0);
        loadAllMovies(home);
        int all = home.videoAdapter.size();
        Vod folder = null;
        // Keeps the last folder card found; Movies must hold one, or folder stays null and press
        // cannot find it.
        for (int i = 0; i < all; i++) if (card(home, i).isFolder()) folder = card(home, i);

        press(home, folder);
        waitFor(() -> hasName(home, "Alpha Collection Part 1"));
        // The folder's three cards replace the category list in the same row.
        assertEquals(3, home.videoAdapter.size());

        key(home, KeyEvent.KEYCODE_BACK);
        // Back restores the whole list that loadAllMovies paged in, not only its first page.
        waitFor(() -> home.videoAdapter.size() == all);
        assertTrue(hasName(home, folder.getName()));

        // Opened again, the folder counts its pages from the first.
        press(home, folder);
        waitFor(() -> hasName(home, "Alpha Collection Part 1") && !home.pageLoading);
        // pageNumberByType is keyed by the folder's id, and a reopened folder starts again at page
        // 1.
        assertEquals(1, home.pageNumberByType.get(folder.getId()));
    }

    @Test
    public void switchingTheHomeSiteReloadsIt() {
        HomeActivityV2 home = launch("/config.json").get();
        waitFor(() -> home.videoAdapter.size() > 0 && card(home, 0).getSiteKey().equals("alpha"));
        // MENU opens the site sheet, whose second entry is beta.
        key(home, KeyEvent.KEYCODE_MENU);
        androidx.recyclerview.widget.RecyclerView sites = fragment(home, unnamed.SiteSheetFragment.class).binding.recycler;
        waitFor(() -> sites.getChildCount() > 1);
        ((unnamed.SiteAdapter.Holder) sites.findViewHolderForAdapterPosition(1)).item.performClick();
        waitFor(() -> home.videoAdapter.size() > 0 && card(home, 0).getSiteKey().equals("beta"));
        // The choice is stored in the VOD config, not only in the registry.
        assertEquals("beta", Config.vod().getHome());
    }

    @Test
    public void okOnACardOpensItsDetail() {
        HomeActivityV2 home = launch("/config.json").get();
        waitFor(() -> home.videoAdapter.size() > 0);
        home.recycler.requestFocus();
        waitFor(() -> home.recycler.getChildCount() > 0);
        // Clicking the first bound child opens DetailActivity with the card's site key and id as
        // extras.
        home.recycler.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be read once.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("alpha", next.getStringExtra("key"));
        assertEquals(card(home, 0).getId(), next.getStringExtra("id"));
    }

    @Test
    public void backTwiceLeaves() {
        HomeActivityV2 home = launch("/config.json").get();
        waitFor(() -> home.videoAdapter.size() > 0);
        key(home, KeyEvent.KEYCODE_BACK);
        // The first back only shows the exit tip and keeps the activity; a second back in a row
        // finishes it.
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.app_exit_tip), ShadowToast.getTextOfLatestToast());
        key(home, KeyEvent.KEYCODE_BACK);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aConfigThatFailsShowsTheError() {
        HomeActivityV2 home = launch("/bad.json").get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failed config's error text carries the HTTP status 500 and is shown as a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("500"));
        assertNotEquals(2, home.progressLayout.state);
        assertEquals(0, home.videoAdapter.size());
    }

    @Test
    public void anActionCardRunsOnTheSite() {
        HomeActivityV2 home = launch("/config.json").get();
        waitFor(() -> home.videoAdapter.size() > 0);
        loadAllMovies(home);
        Vod action = null;
        // Action cards appear only once every Movies page is loaded; the last one found is
        // pressed.
        for (int i = 0; i < home.videoAdapter.size(); i++) if (card(home, i).isAction()) action = card(home, i);
        press(home, action);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast joins the action id and the site's name.
        assertEquals("Action 'refresh' done on Alpha", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNavRowAndRemoteCommandsOpenTheOtherScreens() {
        HomeActivityV2 home = launch("/config.json").get();
        // At least two nav items must be bound before the second one, search, is clicked.
        waitFor(() -> home.videoAdapter.size() > 0 && home.navRecycler.getChildCount() > 1);
        home.navRecycler.getChildAt(1).performClick();
        assertEquals(SearchActivityV2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The intent is read straight after posting with no wait, so the SEARCH event has to be
        // handled during post; it opens search with the keyword as an extra.
        org.greenrobot.eventbus.EventBus.getDefault().post(new unnamed.ServerEvent(unnamed.ServerAction.SEARCH, "Harbor"));
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivityV2.class.getName(), search.getComponent().getClassName());
        assertEquals("Harbor", search.getStringExtra("keyword"));
    }

    @Test
    public void switchingToAnotherConfigLoadsIt() throws Exception {
        HomeActivityV2 home = launch("/config.json").get();
        waitFor(() -> home.videoAdapter.size() > 0);
        // The file from betaOnly holds the single site beta, as the later count of one site
        // checks.
        java.io.File file = betaOnly(new java.io.File(home.getFilesDir(), "local.json"));
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // onConfigChanged is called directly, without the settings screen; the home reloads and
        // registers only the new config's sites.
        home.onConfigChanged(Config.find("file://" + file.getAbsolutePath(), 0));
        waitFor(() -> home.videoAdapter.size() > 0 && card(home, 0).getSiteKey().equals("beta"));
        assertEquals(1, SiteRegistry.shared.getSites().size());
        assertEquals("file://" + file.getAbsolutePath(), Config.vod().getUrl());
    }

    @Test
    public void aCardsLongPressMenuKeepsIt() {
        HomeActivityV2 home = launch("/config.json").get();
        waitFor(() -> home.videoAdapter.size() > 0 && home.recycler.getChildCount() > 0);
        // The long press opens an AlertDialog menu, and clicking its item at position 1 keeps the
        // card, which Keep.find checks under VodActions.keepKey.
        home.recycler.getChildAt(0).performLongClick();
        androidx.appcompat.app.AlertDialog menu = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 1, 1);
        // Idling the main looper lets the keep finish before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(com.tornerix.android.tv.bean.Keep.find(unnamed.VodActions.keepKey(card(home, 0))) != null);
    }

    @Test
    public void aCardsTitleIsSearchedOnEverySiteAndAResultOpens() {
        HomeActivityV2 home = launch("/config.json").get();
        waitFor(() -> home.videoAdapter.size() > 0 && home.recycler.getChildCount() > 0);
        home.recycler.getChildAt(0).requestFocus();
        // Robolectric's activity reports the focus it is told of, not the window's.
        shadowOf(home).setCurrentFocus(home.recycler.getChildAt(0));
        // Down on a focused card opens SiteSearchDialog for its title; the wait covers both the
        // dialog appearing and its first results arriving.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        waitFor(() -> {
            unnamed.SiteSearchDialog shown = fragment(home, unnamed.SiteSearchDialog.class);
            return shown != null && shown.vodAdapter != null && shown.vodAdapter.size() > 0;
        });
        unnamed.SiteSearchDialog dialog = fragment(home, unnamed.SiteSearchDialog.class);
        Vod found = (Vod) dialog.vodAdapter.get(0);
        // The first result can come from any site, so the detail's key is compared with the
        // result's own site, not with the home site.
        dialog.onItemClick(found);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(found.getSiteKey(), next.getStringExtra("key"));
        assertEquals(found.getId(), next.getStringExtra("id"));
    }

    @Test
    public void aPushedLinkAndACastHistoryPlay() throws Exception {
        HomeActivityV2 home = launch("/config.json").get();
        waitFor(() -> home.videoAdapter.size() > 0);
        // A PUSH event with a media URL opens VideoActivity under the push_agent key rather than
        // any configured site.
        org.greenrobot.eventbus.EventBus.getDefault().post(new unnamed.ServerEvent(unnamed.ServerAction.PUSH, server.url("/media/clip.wav")));
        Intent push = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), push.getComponent().getClassName());
        assertEquals("push_agent", push.getStringExtra("key"));

        // A history cast from another config loads that config first, then plays there.
        java.io.File file = betaOnly(new java.io.File(home.getFilesDir(), "cast.json"));
        com.tornerix.android.tv.bean.History history = new com.tornerix.android.tv.bean.History();
        // The history key joins the site key and the vod id with @@@, so this cast targets id b1
        // on beta.
        history.setKey("beta@@@b1");
        history.setVodName("Cast");
        org.greenrobot.eventbus.EventBus.getDefault().post(new unnamed.CastEvent(Config.find("file://" + file.getAbsolutePath(), 0), history));
        // The cast loads the other config before playing, so the activity starts later; peek
        // checks without taking the intent from the queue.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent cast = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), cast.getComponent().getClassName());
        assertEquals("beta", cast.getStringExtra("key"));
        assertTrue(cast.getBooleanExtra("cast", false));
        assertEquals("file://" + file.getAbsolutePath(), Config.vod().getUrl());
        // Playing the cast stores its history, leaving one record.
        assertEquals(1, com.tornerix.android.tv.bean.History.get().size());
    }

    @Test
    public void leavingStopsTheRendererAndBacksUp() {
        org.robolectric.android.controller.ActivityController<HomeActivityV2> controller = launch("/config.json");
        HomeActivityV2 home = controller.get();
        waitFor(() -> home.videoAdapter.size() > 0);
        // Pausing, stopping and destroying run the activity's teardown; the stopped renderer
        // service and the dated backup file are what it leaves behind.
        controller.pause().stop().destroy();
        Intent stopped = shadowOf(home.getApplication()).getNextStoppedService();
        assertEquals(com.tornerix.android.tv.service.DLNARendererService.class.getName(), stopped.getComponent().getClassName());
        // The backup is named from today's date in DateFormats.DATE, so the file is looked up with
        // the same pattern.
        java.io.File backup = new java.io.File(unnamed.FileUtil.backupDir(), "tv-" + java.time.LocalDate.now().format(unnamed.DateFormats.DATE) + ".bk.gz");
        waitFor(backup::exists);
    }

    @Test
    public void theCategoryScreenShowsTheCategoryPickedWhileAnotherStillLoads() {
        HomeActivityV2 home = launch("/config.json").get();
        waitFor(() -> home.videoAdapter.size() > 0);
        com.tornerix.android.tv.bean.Result types = com.tornerix.android.tv.bean.Result.empty();
        types.getTypes().add(home.classAdapter.getItem(1));
        types.getTypes().add(home.classAdapter.getItem(2));
        // The category screen gets two categories, Movies and the one after it, built into an
        // otherwise empty Result.
        VodActivity.start(home, "alpha", "", types);
        VodActivity category = next(home, VodActivity.class);
        // Picking type 0 and at once type 1 starts two loads; the screen must end on the last
        // pick, series, with its empty view hidden, whichever load finishes first.
        category.selectType(0);
        category.selectType(1);
        waitFor(() -> category.vodAdapter.size() > 0);
        assertEquals("series", category.typeId);
        assertEquals(android.view.View.GONE, category.binding.empty.getVisibility());
    }

    @Test
    public void theClassicHomeTakesOverWhenTheNewHomeIsTurnedOff() {
        org.robolectric.android.controller.ActivityController<HomeActivityV2> controller = launch("/config.json");
        waitFor(() -> controller.get().videoAdapter.size() > 0);
        // With home_v2 off, the restart of HomeActivityV2 starts HomeActivity instead.
        unnamed.Prefs.put(false, "home_v2");
        controller.pause().stop().restart();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity classic = open(HomeActivity.class, next);
        // The site's name, its categories, the function tiles and the recommended videos in rows.
        waitFor(() -> classic.lastResult != null && classic.rowAdapter.indexOf("progress") < 0);
        assertEquals("Alpha", classic.binding.title.getText().toString());
        assertEquals(classic.homeResult.getTypes().size(), classic.typeAdapter.getItemCount());
        // The last row is a ListRow whose first item is a Vod, the recommended videos.
        Object row = classic.rowAdapter.get(classic.rowAdapter.size() - 1);
        assertEquals(Vod.class, ((androidx.leanback.widget.ListRow) row).getAdapter().get(0).getClass());
        // The chips take one row's height; the tiles and video rows show under them.
        java.util.ArrayList<android.view.View> cards = new java.util.ArrayList<>();
        waitFor(() -> {
            // findViewsWithText appends on every poll, so cards can gather duplicates; only the
            // first match's visibility is checked.
            classic.binding.recycler.findViewsWithText(cards, "Harbor Lights", android.view.View.FIND_VIEWS_WITH_TEXT);
            return classic.binding.recycler.getHeight() > 0 && !cards.isEmpty() && cards.get(0).isShown();
        });

        // Its search tile opens the classic search, which hands a keyword to the collect screen.
        java.util.ArrayList<android.view.View> tiles = new java.util.ArrayList<>();
        classic.binding.recycler.findViewsWithText(tiles, classic.getString(R.string.home_search), android.view.View.FIND_VIEWS_WITH_TEXT);
        tiles.get(0).performClick();
        SearchActivity search = next(classic, SearchActivity.class);
        search.binding.keyword.setText("Harbor");
        search.binding.keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The search screen starts the collect screen for a result, so the keyword is read from
        // that intent.
        assertEquals("Harbor", shadowOf(search).getNextStartedActivityForResult().intent.getStringExtra("keyword"));
    }
}
