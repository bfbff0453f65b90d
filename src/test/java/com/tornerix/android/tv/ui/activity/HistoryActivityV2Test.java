/*
 * Tests the newer history screen, which opens from the home's third nav entry. Records are made as
 * a user makes them. play clicks a card's episode on the detail screen, which saves a History.
 * progress then writes the time, position and duration as the player would. The tests cover the
 * row's order and hero text, resume and open, resuming an entry saved under a config that has
 * since been replaced, delete mode, refresh events, the empty state and the handover to the
 * classic screen. Harness clears the database before each test, so the record counts here start
 * from zero.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.History;

import org.junit.Test;

import java.util.concurrent.ThreadPoolExecutor;

import unnamed.Histories;
import unnamed.SettingEvent;
import unnamed.SiteRegistry;
import unnamed.TaskRunner;
import unnamed.UpdateHistoryTask;

public class HistoryActivityV2Test extends Harness {

    private static HomeActivityV2 home() {
        // Needs at least two cards and four nav entries, because play uses cards 0 and 1 and
        // openHistory clicks nav child 2.
        return home(h -> h.videoAdapter.size() > 0 && h.recycler.getChildCount() > 1 && h.navRecycler.getChildCount() > 3);
    }

    // Plays the card's episode from its detail screen, as a user does, which saves the history.
    private static void play(HomeActivityV2 home, int card, int episode) {
        DetailActivity detail = detail(home, card);
        waitFor(() -> detail.binding.itemList.getChildCount() > episode);
        detail.binding.itemList.getChildAt(episode).performClick();
        assertEquals(VideoActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The detail screen saves the history in the background too; the player's saves come after it.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) TaskRunner.executor;
        // One step first lets the save task be submitted, so an active count of zero is not read
        // before that task starts.
        step();
        waitFor(() -> tasks.getActiveCount() == 0);
    }

    private static HistoryActivityV2 openHistory(HomeActivityV2 home) {
        home.navRecycler.getChildAt(2).performClick();
        return next(home, HistoryActivityV2.class);
    }

    // Records the playback progress of the saved history as the player does when it stops.
    private static void progress(String key, long time, long position, long duration) {
        // Overwrites the saved record, so it must run after play's background save has finished,
        // which play waits for.
        History history = History.find(key);
        Histories.update(history, time, position, duration);
        history.save();
    }

    // Plays Harbor Lights' second episode, then Silent Orbit, and opens the history from home.
    private static HistoryActivityV2 watchTwo(HomeActivityV2 home) {
        play(home, 0, 1);
        // Records 30 s of a 60 s episode at time 1000. The later time 2000 below puts Silent Orbit
        // first in the row.
        progress(historyKey("alpha", "a1"), 1000L, 30000L, 60000L);
        play(home, 1, 0);
        // 90000 ms of 3600000 ms shows as 01:30 / 1:00:00. The 30000 of 60000 above shows as 00:30
        // / 01:00 with the bar at 0.5.
        progress(historyKey("alpha", "a2"), 2000L, 90000L, 3600000L);
        HistoryActivityV2 history = openHistory(home);
        // Both the adapter and the laid-out grid must hold two entries before the selection can be
        // changed.
        waitFor(() -> history.adapter.size() == 2 && history.binding.gridView.getChildCount() == 2);
        return history;
    }

    @Test
    public void theRowListsTheNewestFirstWithTheSelectedEntrysHeroAndProgress() {
        HistoryActivityV2 history = watchTwo(home());
        assertEquals("Silent Orbit", ((History) history.adapter.get(0)).getVodName());
        assertEquals("Harbor Lights", ((History) history.adapter.get(1)).getVodName());
        assertEquals("Silent Orbit", text(history.binding.nameView));
        assertEquals("Alpha", text(history.binding.subtitleView));
        assertEquals("EP1", text(history.binding.remarksView));
        assertEquals("E01", text(history.binding.progressEpisode));
        assertEquals("01:30 / 1:00:00", text(history.binding.progressTotal));

        history.binding.gridView.setSelectedPosition(1);
        // selectedPosition follows the grid's selection asynchronously, hence the wait before
        // reading the hero.
        waitFor(() -> history.selectedPosition == 1);
        assertEquals("Harbor Lights", text(history.binding.nameView));
        assertEquals("E02", text(history.binding.progressEpisode));
        assertEquals("00:30 / 01:00", text(history.binding.progressTotal));
        assertEquals(0.5f, history.binding.historyBar.progress, 0f);
        assertEquals(View.VISIBLE, history.binding.footerLayout.getVisibility());
    }

    @Test
    public void resumePlaysTheEntryFullscreenAndOkOpensItsDetail() {
        HistoryActivityV2 history = watchTwo(home());
        history.binding.gridView.setSelectedPosition(1);
        waitFor(() -> history.selectedPosition == 1);
        history.binding.typeView.performClick();
        Intent player = shadowOf(history).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("alpha", player.getStringExtra("key"));
        assertEquals("a1", player.getStringExtra("id"));
        assertTrue(player.getBooleanExtra("full", false));
        // The saved position is still 30000 after resume, so starting the player left the record
        // as it was.
        assertEquals(30000L, History.find(historyKey("alpha", "a1")).getPosition());

        // Outside delete mode, OK on the first entry, Silent Orbit (a2), opens its detail.
        history.binding.gridView.getChildAt(0).performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a2", detail.getStringExtra("id"));
    }

    @Test
    public void resumingAnEntryOfAnotherConfigLoadsThatConfigFirst() throws Exception {
        HomeActivityV2 home = home();
        play(home, 0, 1);
        // This config lists only Beta, so alpha, where the history was made, is no longer a site.
        java.io.File file = betaOnly(new java.io.File(home.getFilesDir(), "beta.json"));
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.onConfigChanged(Config.find("file://" + file.getAbsolutePath(), 0));
        // One site means the Beta-only config is now loaded.
        waitFor(() -> SiteRegistry.shared.getSites().size() == 1 && home.navRecycler.getChildCount() > 3);

        HistoryActivityV2 history = openHistory(home);
        // The entry saved under the first config is still listed after the switch.
        waitFor(() -> history.adapter.size() == 1);
        history.binding.typeView.performClick();
        waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
        Intent player = shadowOf(history).getNextStartedActivity();
        assertEquals("a1", player.getStringExtra("id"));
        assertTrue(player.getBooleanExtra("full", false));
        // Resuming switched the VOD config back to config.json, where alpha exists, before the
        // player started.
        assertEquals(server.url("/config.json"), Config.vod().getUrl());
    }

    @Test
    public void menuTogglesDeleteModeWhereOkDeletesTheEntry() {
        HistoryActivityV2 history = watchTwo(home());
        // MENU enters delete mode, where OK removes an entry instead of opening it.
        key(history, KeyEvent.KEYCODE_MENU);
        assertTrue(history.deleteMode);
        // Deletes Silent Orbit. Harbor Lights moves to position 0 and becomes the hero.
        history.binding.gridView.getChildAt(0).performClick();
        assertEquals(1, history.adapter.size());
        assertEquals("Harbor Lights", ((History) history.adapter.get(0)).getVodName());
        assertEquals("Harbor Lights", text(history.binding.nameView));
        // The record is gone from the database as well as from the row.
        assertNull(History.find(historyKey("alpha", "a2")));
        assertEquals(1, History.get().size());
        // Back leaves delete mode first; then OK opens again.
        key(history, KeyEvent.KEYCODE_BACK);
        assertFalse(history.deleteMode);
        assertFalse(history.isFinishing());
    }

    @Test
    public void refreshEventsReloadTheRowAndUnfinishedEntriesGetTheSitesRemarks() {
        HistoryActivityV2 history = watchTwo(home());
        // The player renames the record and tells the history screens.
        History renamed = History.find(historyKey("alpha", "a2"));
        renamed.setVodName("Silent Orbit II");
        // Runs the update on the test thread. The row changes through the screen's own event
        // handling, hence the wait.
        new UpdateHistoryTask(renamed, 1).run();
        waitFor(() -> "Silent Orbit II".equals(((History) history.adapter.get(0)).getVodName()));

        // A record whose site remarks are out of date gets the site's remarks by a site search.
        History stale = History.find(historyKey("alpha", "a1"));
        // With Trailer saved as the remarks, the refresh event leads to a site search. The site's
        // HD is stored first in the database and then shown in the row.
        stale.setVodSiteRemarks("Trailer");
        stale.save();
        SettingEvent.refresh();
        waitFor(() -> "HD".equals(History.find(historyKey("alpha", "a1")).getVodSiteRemarks()));
        waitFor(() -> "HD".equals(((History) history.adapter.get(1)).getVodSiteRemarks()));
    }

    @Test
    public void anEmptyHistoryShowsNoRowAndNoResume() {
        HistoryActivityV2 history = openHistory(home());
        // The checks run only after typingDots has been cleared.
        waitFor(() -> history.typingDots == null);
        assertEquals(0, history.adapter.size());
        assertEquals(3, history.binding.progressLayout.state);
        assertEquals(View.GONE, history.binding.posterContent.getVisibility());
        // INVISIBLE hides the resume button but keeps its space in the layout.
        assertEquals(View.INVISIBLE, history.binding.typeView.getVisibility());
    }

    @Test
    public void theClassicHistoryTakesOverWhenTheNewOneIsTurnedOff() {
        HomeActivityV2 home = home();
        play(home, 0, 1);
        // With history_v2 off, the new screen starts HistoryActivity as soon as it opens.
        unnamed.Prefs.put(false, "history_v2");
        HistoryActivityV2 v2 = openHistory(home);
        Intent next = shadowOf(v2).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
        HistoryActivity classic = open(HistoryActivity.class, next);
        // The single child is the one Harbor Lights record played above.
        waitFor(() -> classic.binding.recycler.getChildCount() == 1);
        assertEquals("Harbor Lights", text(classic.binding.recycler.findViewById(com.tornerix.android.tvy.R.id.title)));
        assertEquals(View.GONE, classic.binding.empty.getVisibility());
        // Clicking the classic row starts a screen whose id extra is a1.
        classic.binding.recycler.getChildAt(0).performClick();
        assertEquals("a1", shadowOf(classic).getNextStartedActivity().getStringExtra("id"));
    }
}
