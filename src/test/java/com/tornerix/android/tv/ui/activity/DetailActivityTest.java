package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.db.AppDatabase;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.ContentServer;
import unnamed.SiteConfig;
import unnamed.SiteRegistry;
import unnamed.SiteSearchDialog;
import unnamed.SynopsisDialog;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class DetailActivityTest {

    private static ContentServer server;

    @BeforeClass
    public static void startServer() {
        server = ContentServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        AppDatabase.get().clearAllTables();
        SiteRegistry.shared.release();
        SiteRegistry.shared.config = null;
    }

    // The intent the home screen sends when OK is pressed on its first card (Harbor Lights, alpha/a1).
    private static Intent homeIntent() {
        Config.find(server.url("/config.json"), 0).save();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, launcher).setup().get();
        waitFor(() -> home.videoAdapter.size() > 0 && home.recycler.getChildCount() > 0);
        home.recycler.getChildAt(0).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static DetailActivity open(Intent intent) {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor(() -> detail.detailLoaded);
        return detail;
    }

    // Opens the detail from home's intent and waits for its source lines and episodes.
    private static DetailActivity openFromHome() {
        DetailActivity detail = open(homeIntent());
        waitFor(() -> detail.binding.gridView.getChildCount() == 2 && detail.binding.itemList.getChildCount() > 0);
        return detail;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String episodeUrls(DetailActivity detail) {
        StringBuilder urls = new StringBuilder();
        for (Episode episode : detail.episodeAdapter.items) urls.append(episode.getUrl()).append(' ');
        return urls.toString().trim();
    }

    // Clicks an entry of the options row once the row shows the adapter's current entries.
    private static void option(DetailActivity detail, int index) {
        waitFor(() -> detail.binding.secondaryGridView.getChildCount() >= 3 && !detail.binding.secondaryGridView.hasPendingAdapterUpdates());
        detail.binding.secondaryGridView.getChildAt(index).performClick();
    }

    private static <T> T fragment(DetailActivity detail, java.lang.Class<T> type) {
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void homesIntentShowsTheDetailAndLineBsEpisodes() {
        DetailActivity detail = openFromHome();
        assertEquals("Harbor Lights", text(detail.binding.secondaryText));
        assertTrue(text(detail.binding.primaryText).startsWith("2024 · "));
        assertEquals("Harbor Lights: a short story told on Alpha.", text(detail.binding.subtitleText));
        assertEquals("Alpha", text(detail.binding.titleText));
        assertEquals(View.VISIBLE, detail.binding.overlayLayout.getVisibility());
        waitFor(() -> detail.binding.closeIcon.getDrawable() != null);
        assertEquals("Line A", ((Flag) detail.flagAdapter.items.get(0)).getFlag());
        assertEquals("a1-a-1 a1-a-2 a1-a-3 a1-a-4", episodeUrls(detail));

        detail.binding.gridView.getChildAt(1).performClick();
        waitFor(() -> detail.episodeAdapter.items.size() == 3);
        assertEquals(1, detail.flagAdapter.findSelectedIndex());
        assertEquals("a1-b-1 a1-b-2 a1-b-3", episodeUrls(detail));

        // The options row: the column toggle, then the title and order toggles.
        option(detail, 0);
        assertEquals(2, detail.episodeAdapter.columns);
        option(detail, 2);
        assertEquals("a1-b-3 a1-b-2 a1-b-1", episodeUrls(detail));
        assertEquals(detail.getString(com.tornerix.android.tvy.R.string.play_reverse), detail.segmentAdapter.items.get(2));
    }

    @Test
    public void anEpisodeSavesTheHistoryAndOpensThePlayer() {
        DetailActivity detail = openFromHome();
        detail.binding.itemList.getChildAt(1).performClick();
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("alpha", player.getStringExtra("key"));
        assertEquals("a1", player.getStringExtra("id"));
        assertEquals("Harbor Lights", player.getStringExtra("name"));

        History history = History.find("alpha@@@a1@@@" + SiteConfig.getCid());
        assertNotNull(history);
        assertEquals("Line A", history.getVodFlag());
        assertEquals("EP2", history.getVodRemarks());
        assertEquals("a1-a-2", history.getEpisodeUrl());
        assertEquals(1, History.get().size());
    }

    @Test
    public void keepTogglesTheFavourite() {
        DetailActivity detail = openFromHome();
        String key = "alpha@@@a1@@@" + SiteConfig.getCid();
        detail.binding.typeLabel.performClick();
        assertEquals("Harbor Lights", Keep.find(key).getVodName());
        assertTrue(detail.binding.typeLabel.isSelected());
        detail.binding.typeLabel.performClick();
        assertNull(Keep.find(key));
        assertFalse(detail.binding.typeLabel.isSelected());
    }

    @Test
    public void changeSourceLoadsThePickedCopyInPlace() {
        DetailActivity detail = openFromHome();
        detail.binding.titleText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SiteSearchDialog dialog = fragment(detail, SiteSearchDialog.class);
        waitFor(() -> dialog.resultsBySite.containsKey("beta"));
        dialog.onSiteSelected(dialog.findSiteIndex("beta"));
        Vod copy = (Vod) dialog.vodAdapter.get(0);
        assertEquals("beta", copy.getSiteKey());
        dialog.onItemClick(copy);

        waitFor(() -> "beta".equals(detail.siteKey) && detail.detailLoaded && detail.episodeAdapter.items.size() == 4);
        assertEquals("b1", detail.vodId);
        assertEquals("Beta", text(detail.binding.titleText));
        assertEquals("Harbor Lights: a short story told on Beta.", text(detail.binding.subtitleText));
        assertEquals("b1-a-1", detail.episodeAdapter.items.get(0).getUrl());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void upOnKeepOpensTheFullSynopsis() {
        DetailActivity detail = openFromHome();
        detail.binding.typeLabel.requestFocus();
        shadowOf(detail).setCurrentFocus(detail.binding.typeLabel);
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
        shadowOf(Looper.getMainLooper()).idle();
        SynopsisDialog dialog = fragment(detail, SynopsisDialog.class);
        assertTrue(text((TextView) dialog.binding.third).endsWith("Harbor Lights: a short story told on Alpha."));
    }

    @Test
    public void anIdTheSiteDoesNotKnowFallsBackToTheIntent() {
        Intent intent = homeIntent().putExtra("id", "a404");
        DetailActivity detail = open(intent);
        assertEquals("Harbor Lights", text(detail.binding.secondaryText));
        assertEquals(intent.getStringExtra("pic"), detail.currentVod.getPic());
        assertEquals(1, detail.binding.progressLayout.state);
        assertEquals(View.VISIBLE, detail.binding.loadingAnimation.getVisibility());
        assertTrue(detail.flagAdapter.items.isEmpty());
    }
}
