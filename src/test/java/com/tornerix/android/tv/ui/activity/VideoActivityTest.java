/*
 * Plays episodes in VideoActivity under Robolectric and checks playback, history, favourites, the
 * episode panel, the engine dialog and the controller buttons. Each test loads the site registry
 * from the harness server's config and binds the playback service before player opens a title by
 * site key, id and name. playing reports an episode id such as "a2-a-1", which in these tests
 * follows the id, line and episode number; "a17-b-3" is Line B, EP3. State persists through
 * History and Keep records, looked up by historyKey.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.media3.common.Player;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Vod;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ControlActionBinding;
import unnamed.EngineSelectDialog;
import unnamed.MultiHolder;
import unnamed.PlayState;
import unnamed.Prefs;
import unnamed.SettingEvent;
import unnamed.Settings;
import unnamed.SiteConfig;
import unnamed.SiteRegistry;

/**
 * Every test runs with RealTimeAudioTrack installed as a Robolectric shadow.
 */
@org.robolectric.annotation.Config(shadows = RealTimeAudioTrack.class)
public class VideoActivityTest extends Harness {

    @BeforeClass
    public static void waitLonger() {
        // patience is static, so setting it once before the class covers every test here.
        patience = 20000;
    }

    @Before
    public void setUp() throws Exception {
        // The registry must hold the config's sites before any player opens, since titles are
        // named by site key.
        SiteRegistry.shared.load(Config.find(server.url("/config.json"), 0));
        bindPlaybackService();
    }

    private static ControlActionBinding controls(VideoActivity video) {
        // The control view is a MultiHolder: first is the view whose visibility the tests check,
        // second the binding that holds the buttons.
        return (ControlActionBinding) ((MultiHolder) video.binding.control).second;
    }

    @Test
    public void theEpisodeChosenOnTheDetailPlays() {
        VideoActivity video = player("alpha", "a2", "Silent Orbit").get();
        waitFor(() -> playing(video).equals("a2-a-1"));
        assertEquals("Silent Orbit", video.binding.name.getText().toString());
        assertEquals("Silent Orbit EP1", video.binding.widget.title.getText().toString());
        // Once an episode plays, both the loading view and the error view are gone.
        assertEquals(View.GONE, video.binding.progress.root.getVisibility());
        assertEquals(View.GONE, video.binding.widget.error.getVisibility());
    }

    @Test
    public void nextOnTheControllerPlaysTheNextEpisodeAndTheHistoryRecordsIt() {
        VideoActivity video = player("alpha", "a2", "Silent Orbit").get();
        waitFor(() -> playing(video).equals("a2-a-1"));
        controls(video).next.performClick();
        waitFor(() -> playing(video).equals("a2-a-2"));
        // The history entry is written asynchronously, so the wait checks it exists before reading
        // its remarks.
        waitFor(() -> History.find(historyKey("alpha", "a2")) != null && "EP2".equals(History.find(historyKey("alpha", "a2")).getVodRemarks()));
        assertEquals("Silent Orbit EP2", video.binding.widget.title.getText().toString());
    }

    @Test
    public void thePositionIsSavedOnLeavingAndPlaybackResumesThereOnReopening() {
        ActivityController<VideoActivity> first = player("alpha", "a2", "Silent Orbit");
        VideoActivity video = first.get();
        waitFor(() -> playing(video).equals("a2-a-1"));
        // Pausing first keeps the position at 2500, so the saved value can be compared exactly.
        video.controller.pause();
        video.controller.seekTo(2500);
        waitFor(() -> video.service.player.getCurrentPosition() == 2500);
        // Taking the controller through pause, stop and destroy is what saves the position to
        // history.
        first.pause().stop().destroy();
        waitFor(() -> History.find(historyKey("alpha", "a2")).getPosition() == 2500);

        VideoActivity again = player("alpha", "a2", "Silent Orbit").get();
        waitFor(() -> playing(again).equals("a2-a-1"));
        // At least 2500, since playback may have moved on after resuming.
        assertTrue(again.service.player.getCurrentPosition() >= 2500);
    }

    @Test
    public void atTheEndOfAnEpisodeTheNextOneStarts() {
        VideoActivity video = player("alpha", "a2", "Silent Orbit").get();
        waitFor(() -> playing(video).equals("a2-a-1"));
        // Seeking to 200 before the end lets the episode finish on its own, which starts the next
        // one.
        video.controller.seekTo(video.service.player.getDuration() - 200);
        waitFor(() -> playing(video).equals("a2-a-2"));
        assertEquals("EP2", History.find(historyKey("alpha", "a2")).getVodRemarks());
    }

    @Test
    public void aDeadEpisodeShowsTheErrorIsRetriedAndThenPlaysOnTheNextLine() {
        // The detail saved the pick (Fog Island, Line A, EP3, a dead link) before opening the player.
        History pick = new History();
        // The record is saved under the current config's cid, the same place the player looks for
        // a pick.
        pick.setKey(historyKey("alpha", "a17"));
        pick.setVodName("Fog Island");
        pick.setVodFlag("Line A");
        pick.setEpisodeUrl("a17-a-3");
        pick.setVodRemarks("EP3");
        pick.save(SiteConfig.getCid());
        // With auto-switch off the player only retries the same address, so the retry count can be
        // observed.
        Prefs.put(false, "auto_switch");
        VideoActivity video = player("alpha", "a17", "Fog Island").get();
        // Three replays of the same address, then the error stays on screen.
        waitFor(() -> ((PlayState) video.presenter.state).retry == 3 && video.binding.widget.error.getVisibility() == View.VISIBLE);
        // The error view carries a message, not an empty text.
        assertFalse(video.binding.widget.text.getText().toString().isEmpty());

        // With the source switch on, the next failure moves to the next line at the same episode.
        Prefs.put(true, "auto_switch");
        // Reset plays again; with auto-switch on, the failure moves to Line B at the same episode.
        controls(video).reset.performClick();
        waitFor(() -> playing(video).equals("a17-b-3"));
        assertEquals("Line B", ((PlayState) video.presenter.state).getFlag().getFlag());
    }

    @Test
    public void theExternalPlayersResultResumesPlaybackAtItsPosition() {
        VideoActivity video = player("alpha", "a2", "Silent Orbit").get();
        waitFor(() -> playing(video).equals("a2-a-1"));
        // Request code 1001 with a position extra of 3000 stands for an external player returning.
        video.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("position", 3000).putExtra("end_by", "user"));
        waitFor(() -> playing(video).equals("a2-a-1") && video.service.player.getCurrentPosition() >= 3000);
    }

    @Test
    public void theEngineDialogKeepsTheChoiceAndPlaybackGoesOnInExoPlayer() {
        VideoActivity video = player("alpha", "a2", "Silent Orbit").get();
        waitFor(() -> playing(video).equals("a2-a-1"));
        // The label starts as EXO; choosing the second option in the dialog sets MPV, stored as
        // player type 4, while the service player keeps playing.
        assertEquals("EXO", controls(video).player.getText().toString());
        controls(video).player.performClick();
        waitFor(() -> fragment(video, EngineSelectDialog.class) != null && fragment(video, EngineSelectDialog.class).binding != null);
        ((View) fragment(video, EngineSelectDialog.class).binding.second).performClick();
        waitFor(() -> fragment(video, EngineSelectDialog.class) == null);
        assertEquals("MPV", controls(video).player.getText().toString());
        assertEquals(4, Settings.getPlayerType());
        assertTrue(video.service.player.isPlaying());
    }

    @Test
    public void aPushedAddressPlaysFullscreen() {
        // The intent VideoActivity.startFromPush sends for a remote link (home's push command).
        String url = server.url("/media/clip.wav?ep=pushed");
        // name and id both hold the pushed URL, and key is "push_agent"; the episode id "pushed"
        // comes from the URL's ep parameter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("collect", false).putExtra("cast", false)
                .putExtra("full", true).putExtra("mark", (String) null).putExtra("name", url).putExtra("pic", (String) null)
                .putExtra("key", "push_agent").putExtra("id", url);
        VideoActivity video = open(VideoActivity.class, intent);
        waitFor(() -> playing(video).equals("pushed"));
        assertTrue(video.fullscreen);
    }

    @Test
    public void theEpisodePanelShowsTheLinesAndAPickedEpisodePlays() {
        VideoActivity video = player("alpha", "a2", "Silent Orbit").get();
        waitFor(() -> playing(video).equals("a2-a-1"));
        controls(video).episodes.performClick();
        // The panel must be visible and the third episode's holder laid out before it can be
        // clicked.
        waitFor(() -> video.binding.episodePanel.getVisibility() == View.VISIBLE && video.binding.episode.findViewHolderForAdapterPosition(2) != null);
        // Silent Orbit has two lines and four episodes on the chosen one.
        assertEquals(2, video.flagAdapter.items.size());
        assertEquals(4, video.episodeAdapter.items.size());
        video.binding.episode.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> playing(video).equals("a2-a-3"));

        // A title part searches the sites: the other site's copy is listed.
        video.partAdapter.listener.accept("Silent Orbit");
        waitFor(() -> ((java.util.List<?>) video.quickAdapter.items).stream().anyMatch(vod -> "beta".equals(((Vod) vod).getSiteKey())));
    }

    @Test
    public void keepTogglesTheFavouriteAndASiteRefreshRenamesWhatPlays() {
        VideoActivity video = player("alpha", "a2", "Silent Orbit").get();
        waitFor(() -> playing(video).equals("a2-a-1"));
        // Each click flips the favourite, so two clicks leave no Keep record.
        video.binding.keep.performClick();
        assertTrue(Keep.find(historyKey("alpha", "a2")) != null);
        video.binding.keep.performClick();
        assertTrue(Keep.find(historyKey("alpha", "a2")) == null);

        Vod renamed = new Vod();
        renamed.setName("Silent Orbit (Director's Cut)");
        // Event code 12 carries a renamed Vod; both the shown name and the history record take the
        // new name.
        EventBus.getDefault().post(new SettingEvent(12, renamed));
        waitFor(() -> video.binding.name.getText().toString().equals("Silent Orbit (Director's Cut)"));
        assertEquals("Silent Orbit (Director's Cut)", video.history.getVodName());
    }

    @Test
    public void theControllerButtonsActOnThePlayer() {
        VideoActivity video = player("alpha", "a2", "Silent Orbit").get();
        waitFor(() -> playing(video).equals("a2-a-1"));
        ControlActionBinding controls = controls(video);
        // The controls are shown and awaited before buttons are clicked.
        video.showControl();
        waitFor(() -> ((View) ((MultiHolder) video.binding.control).first).getVisibility() == View.VISIBLE);

        // One click on speed moves to 1.25x and updates both the player and the label.
        controls.speed.performClick();
        waitFor(() -> video.service.player.getPlaybackParameters().speed == 1.25f);
        assertEquals("1.25x", controls.speed.getText().toString());
        // Scale is stored in the history record, which reads 1 after one click.
        controls.scale.performClick();
        assertEquals(1, video.history.getScale());
        controls.repeat.performClick();
        waitFor(() -> controls.repeat.isSelected() && video.service.player.getRepeatMode() == Player.REPEAT_MODE_ONE);
        // The decode button switches the label to SW.
        controls.decode.performClick();
        assertEquals("SW", controls.decode.getText().toString());
        // Opening marks the current position as the intro end, so it is above zero once playback
        // has started.
        controls.opening.performClick();
        assertTrue(video.history.getOpening() > 0);
        controls.track.performClick();
        waitFor(() -> video.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof unnamed.TrackDialog));

        // Pause and play from the controller, with OK on the video.
        video.togglePlay();
        waitFor(() -> !video.service.player.isPlaying());
        video.togglePlay();
        waitFor(() -> video.service.player.isPlaying());
    }
}
