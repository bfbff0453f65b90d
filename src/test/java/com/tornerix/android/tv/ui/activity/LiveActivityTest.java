package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Group;
import com.tornerix.android.tv.db.AppDatabase;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalTime;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stub.ContentServer;
import unnamed.PassDialog;
import unnamed.SiteRegistry;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-mdpi", shadows = RealTimeAudioTrack.class)
public class LiveActivityTest {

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

    // The launcher's home on the stand-in server's VOD config; 直播 on its nav row opens the live screen.
    private static LiveActivity fromNav() {
        Config.find(server.url("/config.json"), 0).save();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        waitFor(() -> home.videoAdapter.size() > 0 && home.navRecycler.getChildCount() > 0);
        home.navRecycler.getChildAt(0).performClick();
        return Robolectric.buildActivity(LiveActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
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

    private static void press(LiveActivity live, int keyCode) {
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Whether the player plays, or has played through, the channel media at this path (e.g. /live/news1.wav).
    private static boolean plays(LiveActivity live, String path) {
        Player player = live.player;
        MediaItem item = player.getCurrentMediaItem();
        boolean on = player.isPlaying() || (player.getPlaybackState() == Player.STATE_ENDED && player.getPlayerError() == null);
        return on && item != null && item.localConfiguration.uri.getPath().equals(path);
    }

    private static List<String> groups(LiveActivity live) {
        return live.groupAdapter.items.stream().map(Group::getName).collect(Collectors.toList());
    }

    private static List<String> channels(LiveActivity live) {
        return live.channelAdapter.items.stream().map(Channel::getName).collect(Collectors.toList());
    }

    @Test
    public void theVodConfigsLiveListShowsItsGroupsAndChannelsAndPlaysTheFirst() {
        LiveActivity live = fromNav();
        waitFor(() -> plays(live, "/live/news1.wav"));
        assertEquals(List.of("News", "Movies"), groups(live));
        assertEquals(List.of("News One", "News Two"), channels(live));
        assertEquals(View.VISIBLE, live.binding.widget.getVisibility());
    }

    @Test
    public void aTextListSetInSettingsIsReadInItsGroups() {
        Config.find(server.url("/live/channels.txt"), 1).save();
        LiveActivity live = fromNav();
        waitFor(() -> plays(live, "/live/news1.wav"));
        assertEquals(List.of("News", "Movies"), groups(live));
    }

    @Test
    public void downSwitchesToTheNextChannelWhileThePanelIsHidden() {
        LiveActivity live = fromNav();
        waitFor(() -> plays(live, "/live/news1.wav"));
        press(live, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, live.binding.widget.getVisibility());
        press(live, KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(() -> plays(live, "/live/news2.wav"));
        assertEquals("News Two", live.currentChannel.getName());
    }

    @Test
    public void theInfoLineShowsTheProgrammeOnNowFromTheGuide() {
        LiveActivity live = fromNav();
        // The programme on now is read at each check, so a run that crosses the hour still passes.
        waitFor(() -> live.binding.info.getText().toString()
                .equals(String.format("News One  News One at %02d:00", LocalTime.now().getHour())));
    }

    @Test
    public void menuAsksForThePasswordThatRevealsALockedGroup() {
        Config.find(server.url("/live/locked.json"), 1).save();
        LiveActivity live = fromNav();
        waitFor(() -> plays(live, "/live/news1.wav"));
        assertEquals(List.of("Open"), groups(live));
        press(live, KeyEvent.KEYCODE_MENU);
        PassDialog dialog = (PassDialog) live.getSupportFragmentManager().findFragmentByTag(PassDialog.class.getName());
        dialog.binding.passInput.setText("1234");
        dialog.binding.confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Open", "Locked"), groups(live));
        assertEquals(List.of("Locked One"), channels(live));
    }

    @Test
    public void aLiveListThatFailsShowsTheLoadersError() {
        Config.find(server.url("/live/missing.m3u"), 1).save();
        LiveActivity live = fromNav();
        waitFor(() -> "HTTP 404".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, live.player.getMediaItemCount());
    }
}
