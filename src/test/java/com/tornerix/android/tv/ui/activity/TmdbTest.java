package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.tornerix.android.tvy.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.time.Duration;

import stub.TmdbServer;
import unnamed.PosterCache;
import unnamed.Prefs;
import unnamed.TmdbApi;
import unnamed.TmdbCache;
import unnamed.TmdbMatchDialog;
import unnamed.TmdbResult;

/** T1: TMDB enrichment against the stand-in TMDB server, through the screens that show it. */
public class TmdbTest extends Harness {

    private static TmdbServer tmdb;

    @BeforeClass
    public static void startTmdb() {
        tmdb = TmdbServer.start();
    }

    @AfterClass
    public static void stopTmdb() {
        tmdb.stop();
    }

    @Before
    public void setUp() {
        clearTmdb();
        useKey(TmdbServer.API_KEY);
    }

    // The TMDB cache is static and outlives a test; each test starts with it empty and leaves it
    // so, so that no later run, whose settings are TMDB's own, finds a title to ask TMDB about.
    @After
    public void clearTmdb() {
        TmdbCache.cancelAll();
        PosterCache.cancelAll();
        TmdbCache.posterCache.clear();
        TmdbCache.posterIds.clear();
        TmdbCache.manualNames.clear();
        TmdbCache.callbacks.clear();
        PosterCache.dirs.clear();
        PosterCache.existsFlags.clear();
    }

    private static void useKey(String key) {
        Prefs.put(tmdb.apiUrl(), "tmdb_base_url");
        Prefs.put(tmdb.imageUrl(), "tmdb_image_base_url");
        Prefs.put(key, "tmdb_api_key");
    }

    private static HomeActivityV2 launchHome() {
        return launch("/config.json").get();
    }

    @Test
    public void homeHeroShowsTheTmdbBackdropLogoAndGenresOfTheFocusedTitle() {
        HomeActivityV2 home = launchHome();
        // The first card, Harbor Lights, is TMDB's movie 101 (drama, mystery).
        waitFor(() -> tmdb.url("/t/p/w1920/backdrop101.png").equals(home.heroBg.getLastUrl()));
        waitFor(() -> home.heroLogoImg.getVisibility() == View.VISIBLE);
        assertEquals(tmdb.url("/t/p/w500/logo101.png"), home.heroLogoUrl);
        assertEquals(View.GONE, home.heroNameText.getVisibility());
        assertTrue(home.heroMetaText.getText().toString(), home.heroMetaText.getText().toString().endsWith("剧情 / 悬疑"));
    }

    @Test
    public void detailMetaTakesTmdbYearAndGenres() {
        HomeActivityV2 home = launchHome();
        waitFor(() -> home.videoAdapter.size() > 0);
        home.selectClass(home.classAdapter.getItem(2), false);
        waitFor(() -> "series".equals(home.currentTypeId) && !home.pageLoading && indexOf(home, "City of Doors") >= 0);
        // The site gives the series no year; focusing its card lets the hero ask TMDB (tv 204).
        int position = indexOf(home, "City of Doors");
        home.recycler.setSelectedPosition(position);
        waitFor(() -> tmdb.url("/t/p/w1920/backdrop204.png").equals(home.heroBg.getLastUrl()));
        waitFor(() -> home.recycler.findViewHolderForAdapterPosition(position) != null);
        home.recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        DetailActivity detail = open(DetailActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> detail.detailLoaded);
        String meta = detail.binding.primaryText.getText().toString();
        assertTrue(meta, meta.startsWith("2024 · ") && meta.endsWith(" · 科幻奇幻 / 悬疑"));
    }

    @Test
    public void aManualMatchChangesTheTitleAndSurvivesReopening() {
        HomeActivityV2 home = launchHome();
        waitFor(() -> tmdb.url("/t/p/w1920/backdrop101.png").equals(home.heroBg.getLastUrl()));
        // Long-press on the focused card, then "match" in its menu, opens the match dialog.
        waitFor(() -> home.recycler.findViewHolderForAdapterPosition(0) != null);
        home.recycler.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        androidx.appcompat.app.AlertDialog menu = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 0, 0);
        waitFor(() -> fragment(home, TmdbMatchDialog.class) != null && fragment(home, TmdbMatchDialog.class).candidateAdapter != null
                && fragment(home, TmdbMatchDialog.class).candidateAdapter.size() == 2);
        TmdbMatchDialog dialog = fragment(home, TmdbMatchDialog.class);
        androidx.leanback.widget.HorizontalGridView candidates = (androidx.leanback.widget.HorizontalGridView) dialog.binding.candidate;
        // TMDB's search offers both Harbor Lights films; the user takes the second, movie 105.
        assertEquals("Harbor Lights at Dawn", ((TmdbResult) dialog.candidateAdapter.get(1)).title);
        waitFor(() -> candidates.findViewHolderForAdapterPosition(1) != null);
        candidates.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> tmdb.url("/t/p/w1920/backdrop105.png").equals(home.heroBg.getLastUrl()));
        assertEquals("105", TmdbCache.getPosterId("Harbor Lights"));
        waitFor(() -> PosterCache.findLocal(tmdb.url("/t/p/w1920/backdrop105.png")) != null);

        // Reopened later, with the in-memory cache read back from disk, home keeps the match.
        home.finish();
        java.util.Map<String, String[]> saved = new com.google.gson.Gson().fromJson(Prefs.getString("tmdb_poster_cache"),
                new com.google.gson.reflect.TypeToken<java.util.Map<String, String[]>>() {}.getType());
        TmdbCache.posterCache.clear();
        TmdbCache.posterCache.putAll(saved);
        HomeActivityV2 again = launchHome();
        waitFor(() -> tmdb.url("/t/p/w1920/backdrop105.png").equals(again.heroBg.getLastUrl()));
        assertTrue(TmdbCache.isManual("Harbor Lights"));
    }

    @Test
    public void clearingTheHomeCacheEmptiesIt() {
        HomeActivityV2 home = launchHome();
        java.io.File dir = PosterCache.getDir(PosterCache.HOME);
        // The hero's poster, backdrop and logo land in the home folder.
        waitFor(() -> new java.io.File(dir, "logo101.png").exists() && new java.io.File(dir, "backdrop101.png").exists()
                && new java.io.File(dir, "poster101.png").exists());
        assertTrue(TmdbCache.hasInfo("Harbor Lights"));
        home.finish();
        SettingPersonalActivity settings = open(SettingPersonalActivity.class, null);
        settings.binding.tmdbHomeLayout.performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> TmdbCache.posterCache.isEmpty() && dir.list().length == 0);
        assertEquals("{}", Prefs.getString("tmdb_poster_cache"));
        waitFor(() -> settings.getString(R.string.setting_tmdb_home_cleared).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWrongKeyLeavesTheSiteDataInPlace() {
        useKey("not-the-key");
        HomeActivityV2 home = launchHome();
        waitFor(() -> home.videoAdapter.size() > 0 && home.posterCard.getVisibility() == View.VISIBLE);
        // TMDB answers 401; after its answer has had time to come, the hero still shows the site's own card.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(TmdbCache.posterCache.isEmpty());
        assertEquals(View.VISIBLE, home.posterCard.getVisibility());
        assertEquals(View.VISIBLE, home.heroNameText.getVisibility());
        assertEquals(View.GONE, home.heroLogoImg.getVisibility());
        assertEquals("2024 · 剧集 · Movies", home.heroMetaText.getText().toString());
    }

    @Test
    public void aTitleWhoseLookupWasOvertakenIsLookedUpWhenAskedAgain() {
        // Titles asked for together, as the favourites screen does: a lookup still waiting gives
        // way to the newest one.
        String[] titles = {"Silent Orbit", "Paper Kingdom", "Northern Line", "Glass River", "Red Canyon"};
        for (String title : titles) TmdbCache.enqueueLoad(vod(title), vod -> {}, "home", -1);
        // Asked for again, each title is answered, from the cache or by its own lookup.
        for (String title : titles) {
            java.util.concurrent.atomic.AtomicBoolean told = new java.util.concurrent.atomic.AtomicBoolean();
            TmdbCache.enqueueLoad(vod(title), vod -> told.set(true), "home", -1);
            waitFor(told::get);
            assertTrue(title, TmdbCache.hasDetail(title));
        }
    }

    private static com.tornerix.android.tv.bean.Vod vod(String name) {
        com.tornerix.android.tv.bean.Vod vod = new com.tornerix.android.tv.bean.Vod();
        vod.setName(name);
        return vod;
    }

    @Test
    public void titlesAreCleanedAndMatchedByTheirRules() {
        assertEquals(2, TmdbApi.parseSeasonNumber("城市之门 第二季"));
        assertEquals(12, TmdbApi.parseSeasonNumber("City of Doors Season 12"));
        assertEquals("City of Doors", TmdbApi.cleanSearchQuery("City of Doors (2024) 第二季"));
        // A title that is only a year is still searched.
        assertEquals("1917", TmdbApi.cleanSearchQuery("1917"));
        com.google.gson.JsonArray results = com.google.gson.JsonParser.parseString("[{media_type:'movie',title:'Harbor Lights at Dawn'},"
                + "{media_type:'tv',name:'Harbour',original_name:'Harbor Lights'},{media_type:'movie',title:'Harbor Lights'}]").getAsJsonArray();
        // An exact title (case and marks aside) beats an original title, which beats a title that
        // only holds the name.
        assertEquals("Harbor Lights", TmdbApi.getTitle(TmdbApi.findBestMatch(results, "harbor·lights", "")));
        results.remove(2);
        assertEquals("Harbour", TmdbApi.getTitle(TmdbApi.findBestMatch(results, "Harbor Lights", "")));
        assertEquals("Harbor Lights at Dawn", TmdbApi.getTitle(TmdbApi.findBestMatch(results, "Lights at Dawn", "")));
    }

    private static int indexOf(HomeActivityV2 home, String name) {
        for (int i = 0; i < home.videoAdapter.size(); i++) {
            if (card(home, i).getName().equals(name)) return i;
        }
        return -1;
    }
}
