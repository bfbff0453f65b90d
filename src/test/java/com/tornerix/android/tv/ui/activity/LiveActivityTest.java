/*
 * Robolectric tests of LiveActivity, opened from the first item of the home nav row, playing
 * channels through the media3 Player whose media are served as .wav paths. Some tests first save
 * another live list, such as a text list, a locked list or a file of failing addresses, then check
 * the groups and channels shown, the first channel playing, down moving to the next channel, the
 * guide's info line, the password menu and the error messages. The RealTimeAudioTrack shadow
 * applies to every test in the class.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Group;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.PassDialog;

@org.robolectric.annotation.Config(shadows = RealTimeAudioTrack.class)
public class LiveActivityTest extends Harness {

    // The launcher's home on the stand-in server's VOD config; 直播 on its nav row opens the live screen.
    private static LiveActivity fromNav() {
        HomeActivityV2 home = home(h -> h.videoAdapter.size() > 0 && h.navRecycler.getChildCount() > 0);
        home.navRecycler.getChildAt(0).performClick();
        return open(LiveActivity.class, shadowOf(home).getNextStartedActivity());
    }

    // Whether the player plays, or has played through, the channel media at this path (e.g. /live/news1.wav).
    private static boolean plays(LiveActivity live, String path) {
        Player player = live.player;
        MediaItem item = player.getCurrentMediaItem();
        // A short clip may already have ended by the time of a check, so an ended state with no
        // error counts as played.
        boolean on = player.isPlaying() || (player.getPlaybackState() == Player.STATE_ENDED && player.getPlayerError() == null);
        // Only the URI's path is compared, so the server's host and port do not matter.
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
        // The saved text list replaces the VOD config's live list and must yield the same groups.
        Config.find(server.url("/live/channels.txt"), 1).save();
        LiveActivity live = fromNav();
        waitFor(() -> plays(live, "/live/news1.wav"));
        assertEquals(List.of("News", "Movies"), groups(live));
    }

    @Test
    public void downSwitchesToTheNextChannelWhileThePanelIsHidden() {
        LiveActivity live = fromNav();
        waitFor(() -> plays(live, "/live/news1.wav"));
        // Back hides the panel without leaving the screen, and down then changes channel.
        key(live, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, live.binding.widget.getVisibility());
        key(live, KeyEvent.KEYCODE_DPAD_DOWN);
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
        key(live, KeyEvent.KEYCODE_MENU);
        // MENU shows PassDialog under its class name as tag; once the password is confirmed the
        // Locked group appears after Open.
        PassDialog dialog = (PassDialog) live.getSupportFragmentManager().findFragmentByTag(PassDialog.class.getName());
        dialog.binding.passInput.setText("1234");
        dialog.binding.confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Open", "Locked"), groups(live));
        assertEquals(List.of("Locked One"), channels(live));
    }

    @Test
    public void aChannelWhoseAddressesAllFailSaysSo() throws Exception {
        java.io.File list = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "dead.txt");
        // In the text list a line ending in ,#genre# starts a group and # separates a channel's
        // alternative addresses; both addresses here fail to play.
        java.nio.file.Files.write(list.toPath(), ("Dead,#genre#\nDead One," + server.url("/live/gone1.wav") + "#" + server.url("/live/gone2.wav") + "\n").getBytes());
        Config.find("file://" + list.getAbsolutePath(), 1).save();
        LiveActivity live = fromNav();
        // The info line shows live_play_error with the channel name once every address has failed.
        waitFor(() -> live.getString(com.tornerix.android.tvy.R.string.live_play_error, "Dead One").equals(live.binding.info.getText().toString()));
    }

    @Test
    public void aLiveListThatFailsShowsTheLoadersError() {
        Config.find(server.url("/live/missing.m3u"), 1).save();
        LiveActivity live = fromNav();
        // The loader's HTTP 404 message is shown as a toast, and no media item reaches the player.
        waitFor(() -> "HTTP 404".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, live.player.getMediaItemCount());
    }
}
