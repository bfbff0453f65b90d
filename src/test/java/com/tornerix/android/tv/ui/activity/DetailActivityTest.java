/*
 * Tests the detail screen reached from the home's first card, alpha/a1. The tests cover its text,
 * source lines and episodes; switching lines and the options row; playing an episode; keeping a
 * favourite; changing to the beta copy; the synopsis; and an id the site does not know. The
 * helpers click the home's card to get the intent it would start, then build DetailActivity from
 * that intent. They poll with waitFor until the loading flag and the child view counts show the
 * data has been laid out. Episode URLs such as a1-b-2 read as site id, line, episode number.
 */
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

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Vod;

import org.junit.Test;

import unnamed.SiteSearchDialog;
import unnamed.SynopsisDialog;

public class DetailActivityTest extends Harness {

    // The intent the home screen sends when OK is pressed on its first card (Harbor Lights, alpha/a1).
    private static Intent homeIntent() {
        // Waits for laid-out children as well as adapter items, because performClick needs a view
        // to click.
        HomeActivityV2 home = home(h -> h.videoAdapter.size() > 0 && h.recycler.getChildCount() > 0);
        home.recycler.getChildAt(0).performClick();
        // Taking the next started activity consumes it from the home's shadow.
        return shadowOf(home).getNextStartedActivity();
    }

    private static DetailActivity open(Intent intent) {
        DetailActivity detail = open(DetailActivity.class, intent);
        // Waits on detailLoaded alone because an unknown id loads no lines or episodes.
        // openFromHome adds those waits when they are needed.
        waitFor(() -> detail.detailLoaded);
        return detail;
    }

    // Opens the detail from home's intent and waits for its source lines and episodes.
    private static DetailActivity openFromHome() {
        DetailActivity detail = open(homeIntent());
        // Two children in gridView are Line A and Line B. Children in itemList mean the episodes
        // are laid out.
        waitFor(() -> detail.binding.gridView.getChildCount() == 2 && detail.binding.itemList.getChildCount() > 0);
        return detail;
    }

    private static String episodeUrls(DetailActivity detail) {
        StringBuilder urls = new StringBuilder();
        // Joins with spaces and trims the last one, so Line A reads "a1-a-1 a1-a-2 a1-a-3 a1-a-4".
        for (Episode episode : detail.episodeAdapter.items) urls.append(episode.getUrl()).append(' ');
        return urls.toString().trim();
    }

    // Clicks an entry of the options row once the row shows the adapter's current entries.
    private static void option(DetailActivity detail, int index) {
        // At least three children and no pending updates mean the row has rebound after any
        // earlier toggle, so the index hits the current entry.
        waitFor(() -> detail.binding.secondaryGridView.getChildCount() >= 3 && !detail.binding.secondaryGridView.hasPendingAdapterUpdates());
        detail.binding.secondaryGridView.getChildAt(index).performClick();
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

        // The second line child is Line B, which has three episodes instead of four.
        detail.binding.gridView.getChildAt(1).performClick();
        waitFor(() -> detail.episodeAdapter.items.size() == 3);
        assertEquals(1, detail.flagAdapter.findSelectedIndex());
        assertEquals("a1-b-1 a1-b-2 a1-b-3", episodeUrls(detail));

        // The options row: the column toggle, then the title and order toggles.
        option(detail, 0);
        assertEquals(2, detail.episodeAdapter.columns);
        option(detail, 2);
        // Index 2 is the order toggle. The list reverses and that entry's label becomes
        // play_reverse.
        assertEquals("a1-b-3 a1-b-2 a1-b-1", episodeUrls(detail));
        assertEquals(detail.getString(com.tornerix.android.tvy.R.string.play_reverse), detail.segmentAdapter.items.get(2));
    }

    @Test
    public void anEpisodeSavesTheHistoryAndOpensThePlayer() {
        DetailActivity detail = openFromHome();
        // Child 1 is the second episode of Line A, saved as EP2.
        detail.binding.itemList.getChildAt(1).performClick();
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("alpha", player.getStringExtra("key"));
        assertEquals("a1", player.getStringExtra("id"));
        assertEquals("Harbor Lights", player.getStringExtra("name"));

        // Read straight after the click with no wait, so the record already exists by then. The
        // key is site@@@id@@@cid.
        History history = History.find(historyKey("alpha", "a1"));
        assertNotNull(history);
        assertEquals("Line A", history.getVodFlag());
        assertEquals("EP2", history.getVodRemarks());
        assertEquals("a1-a-2", history.getEpisodeUrl());
        // Exactly one record exists for the single episode played.
        assertEquals(1, History.get().size());
    }

    @Test
    public void keepTogglesTheFavourite() {
        DetailActivity detail = openFromHome();
        String key = historyKey("alpha", "a1");
        // The first click saves a Keep under the history key and selects the label. The second
        // click deletes it and clears the selection.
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
        // Runs the posted fragment transaction so the dialog can be found.
        shadowOf(Looper.getMainLooper()).idle();
        SiteSearchDialog dialog = fragment(detail, SiteSearchDialog.class);
        // Results arrive site by site, so a beta key means beta's search has finished.
        waitFor(() -> dialog.resultsBySite.containsKey("beta"));
        dialog.onSiteSelected(dialog.findSiteIndex("beta"));
        Vod copy = (Vod) dialog.vodAdapter.get(0);
        assertEquals("beta", copy.getSiteKey());
        // Picking the copy reloads this screen with beta's vod instead of starting another screen;
        // the null check at the end confirms this.
        dialog.onItemClick(copy);

        // Waits on the site key and the episode count as well as detailLoaded, since detailLoaded
        // is already true from the alpha load.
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
        // Sets focus on the view and in the shadow alike, so the activity sees typeLabel as
        // focused when the key arrives.
        shadowOf(detail).setCurrentFocus(detail.binding.typeLabel);
        key(detail, KeyEvent.KEYCODE_DPAD_UP);
        SynopsisDialog dialog = fragment(detail, SynopsisDialog.class);
        // Uses endsWith because other text comes before the synopsis in that view.
        assertTrue(text((TextView) dialog.binding.third).endsWith("Harbor Lights: a short story told on Alpha."));
    }

    @Test
    public void anIdTheSiteDoesNotKnowFallsBackToTheIntent() {
        // Keeps the home's extras, such as name and pic, but asks for an id the site does not
        // know.
        Intent intent = homeIntent().putExtra("id", "a404");
        DetailActivity detail = open(intent);
        // The name and picture come from the intent, and no source lines are listed.
        assertEquals("Harbor Lights", text(detail.binding.secondaryText));
        assertEquals(intent.getStringExtra("pic"), detail.currentVod.getPic());
        assertEquals(1, detail.binding.progressLayout.state);
        assertEquals(View.VISIBLE, detail.binding.loadingAnimation.getVisibility());
        assertTrue(detail.flagAdapter.items.isEmpty());
    }
}
