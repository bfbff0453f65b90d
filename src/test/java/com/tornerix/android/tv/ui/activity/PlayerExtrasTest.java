/*
 * Drives the video player screen under Robolectric and checks four things: danmaku loaded from a
 * configured API, a subtitle file picked in the subtitle dialog, the media session's transport
 * controls, and the playback service once the screen is gone. Each test opens episode a2 of site
 * alpha and waits for its first source to play. setUp loads the site registry from the server's
 * config and binds the playback service, so the test and the activity share one service instance.
 * The RealTimeAudioTrack shadow moves the player's position with the test clock, which is what
 * makes the position comparisons below meaningful.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.danmaku.DanmakuView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tvy.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ControlActionBinding;
import unnamed.DanmakuItem;
import unnamed.DanmakuPanelFragment;
import unnamed.MultiHolder;
import unnamed.Prefs;
import unnamed.SiteRegistry;
import unnamed.SubtitleDialog;

/** The player's danmaku and external subtitles, and its playback service, as the detail opens the player. */
@org.robolectric.annotation.Config(shadows = RealTimeAudioTrack.class)
public class PlayerExtrasTest extends Harness {

    private PlaybackService service;

    @BeforeClass
    public static void waitLonger() {
        // The field is static, so setting it in @BeforeClass applies it to every test of this
        // class before any of them runs.
        patience = 20000;
    }

    @Before
    public void setUp() throws Exception {
        // Type 0 is looked up here, so player("alpha", ...) below can resolve site alpha from the
        // loaded registry.
        SiteRegistry.shared.load(Config.find(server.url("/config.json"), 0));
        service = bindPlaybackService();
    }

    /**
     * Pre-order walk: adds the root, then each child's whole subtree in child order. It returns
     * the list it filled so callers can stream over every view at once.
     */
    private static List<View> views(View root, List<View> into) {
        into.add(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), into);
        return into;
    }

    // The danmaku drawn over the video now.
    private static List<DanmakuItem> shown(DanmakuView overlay) {
        List<DanmakuItem> items = new ArrayList<>();
        // The items are copied into a fresh list while the lock is held, so callers can iterate
        // the copy after the lock is released.
        synchronized (overlay.c) {
            for (Object list : overlay.h.values()) items.addAll((List<DanmakuItem>) list);
        }
        return items;
    }

    @Test
    public void theEpisodesDanmakuFromTheApiShowAtTheirTimesAndThePanelTurnsThemOff() {
        Prefs.put(server.url("/danmaku/search"), "danmaku_api_url");
        Prefs.put(true, "danmaku_auto");
        VideoActivity video = player("alpha", "a2", "Silent Orbit").get();
        waitFor(() -> playing(video).equals("a2-a-1"));
        DanmakuView overlay = (DanmakuView) views(video.getPlayerView().getOverlayFrameLayout(), new ArrayList<>()).stream()
                .filter(DanmakuView.class::isInstance).findFirst().get();
        // Each shows once the video reaches its time (0.5 s, 1.5 s, 2.5 s), and none before.
        long end = System.currentTimeMillis() + 20000;
        while (shown(overlay).size() < 3 && System.currentTimeMillis() < end) {
            step();
            long position = video.service.player.getCurrentPosition();
            // Checked on every step, not only at the end. For example, an item timed at 1500 ms
            // that is already drawn while the position reads 1200 fails here, with its text and
            // the position in the message.
            for (DanmakuItem item : shown(overlay)) assertTrue(item.text + " at " + position, item.time <= position);
        }
        // Sorted by time because the overlay's grouping sets no order among the items.
        assertEquals(List.of("Silent Orbit EP1 scroll", "Silent Orbit EP1 top", "Silent Orbit EP1 bottom"),
                shown(overlay).stream().sorted((a, b) -> Long.compare(a.time, b.time)).map(item -> item.text).toList());

        // The danmaku button opens the panel; its switch turns them off, applied with the rest.
        ControlActionBinding controls = (ControlActionBinding) ((MultiHolder) video.binding.control).second;
        // The control row's danmaku button. The panel fragment and its binding appear
        // asynchronously, so both are awaited before use.
        controls.danmaku.performClick();
        waitFor(() -> fragment(video, DanmakuPanelFragment.class) != null && fragment(video, DanmakuPanelFragment.class).binding != null);
        DanmakuPanelFragment panel = fragment(video, DanmakuPanelFragment.class);
        String show = video.getString(R.string.danmaku_show);
        // The switch is found by its row, the parent of the TextView that shows the danmaku_show
        // string, so the lookup does not depend on view ids.
        View row = (View) views(panel.binding.root, new ArrayList<>()).stream()
                .filter(view -> view instanceof TextView && show.equals(((TextView) view).getText().toString())).findFirst().get().getParent();
        MaterialSwitch on = (MaterialSwitch) views(row, new ArrayList<>()).stream().filter(MaterialSwitch.class::isInstance).findFirst().get();
        on.performClick();
        // The switch change takes effect only when the panel's action button applies it. The
        // overlay is checked at once, with no wait, so applying must clear what is drawn.
        panel.binding.action.performClick();
        assertTrue(shown(overlay).isEmpty());
        // Replays from 0 past 2600 ms, which is beyond the last item at 2.5 s. Every item's time
        // is crossed again, and none may come back.
        video.controller.seekTo(0);
        waitFor(() -> video.service.player.getCurrentPosition() > 2600);
        assertTrue(shown(overlay).isEmpty());
    }

    @Test
    public void anExternalSubtitlePickedInTheSubtitleDialogBecomesTheTextTrack() throws Exception {
        VideoActivity video = player("alpha", "a2", "Silent Orbit").get();
        waitFor(() -> playing(video).equals("a2-a-1"));
        // Paused first so the position stays at 300 while the file is fetched and picked. The
        // reload is then checked to keep that position.
        video.controller.pause();
        // Picked before its one cue (0.5 s to 3.5 s), which then shows as playback reaches it; a cue already under way
        // at a paused position may be skipped by the player's reload, depending on how far it had loaded the file.
        video.controller.seekTo(300);
        // The stand-in's subtitle, saved on the device.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a2-a-1.srt");
        // The subtitle is copied into the app's cache so the picker's result can be a plain file
        // Uri.
        try (InputStream in = new URL(server.url("/sub/a2-a-1.srt")).openStream()) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        // Menu opens the subtitle dialog; its first entry picks a file.
        video.onSubtitleClick();
        waitFor(() -> fragment(video, SubtitleDialog.class) != null && fragment(video, SubtitleDialog.class).getDialog() != null);
        String pickText = video.getString(R.string.subtitle_file);
        views(fragment(video, SubtitleDialog.class).getDialog().getWindow().getDecorView(), new ArrayList<>()).stream()
                .filter(view -> view instanceof TextView && pickText.equals(((TextView) view).getText().toString())).findFirst().get().performClick();
        // The picker the dialog entry started is answered directly with the cached file.
        Intent pick = shadowOf(video).getNextStartedActivityForResult().intent;
        shadowOf(video).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(300, video.service.player.getCurrentPosition());
        // The start's timeout (15 s) passes while the item reloads with the subtitle: that is no failed start.
        Looper playback = ((ExoPlayer) video.service.player.getWrappedPlayer()).getPlaybackLooper();
        // Pausing the playback thread's looper keeps it from running 15 s of its own delayed work.
        // Only the main thread's timeout elapses, and playback resumes afterwards.
        shadowOf(playback).pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        shadowOf(playback).unPause();
        video.controller.play();
        // Requires both a selected text track and the file's cue text among the current cues. A
        // selected track alone could exist without the cue showing.
        waitFor(() -> video.service.player.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_TEXT)
                && video.service.player.getCurrentCues().cues.stream().map(cue -> String.valueOf(cue.text)).anyMatch("Silent Orbit a2-a-1"::equals));
    }

    @Test
    public void theMediaSessionsNextPlaysTheNextEpisode() {
        VideoActivity video = player("alpha", "a2", "Silent Orbit").get();
        waitFor(() -> playing(video).equals("a2-a-1"));
        // Goes through the session's compat controller, the path an outside media client would
        // use, not through the activity's controller.
        service.session.compat.getController().getTransportControls().skipToNext();
        waitFor(() -> playing(video).equals("a2-a-2"));
        service.session.compat.getController().getTransportControls().pause();
        // Pause is also sent through the session, and the service's own player must stop.
        waitFor(() -> !service.player.isPlaying());
    }

    @Test
    public void leavingTheScreenWhilePlayingKeepsTheServicePlayingWithItsNotificationUntilStopped() {
        ActivityController<VideoActivity> screen = player("alpha", "a2", "Silent Orbit");
        waitFor(() -> playing(screen.get()).equals("a2-a-1"));
        // Runs the full teardown, so the service sees the activity leave as it would on a device.
        screen.pause().stop().destroy();
        // The system's part: the last client unbound.
        service.onUnbind(new Intent(RuntimeEnvironment.getApplication(), PlaybackService.class));
        assertTrue(PlaybackService.B);
        // One step after the unbind, the player is still running on its own.
        step();
        assertTrue(service.player.isPlaying());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Silent Orbit", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification carries four actions, and the fourth, at index 3, is the one used below
        // to stop.
        assertEquals(4, notification.actions.length);

        // Its stop action ends playback and the service.
        service.onStartCommand(shadowOf(notification.actions[3].actionIntent).getSavedIntent(), 0, 1);
        assertFalse(service.player.isPlaying());
        assertFalse(PlaybackService.B);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
