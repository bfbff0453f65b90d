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

import androidx.fragment.app.Fragment;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.danmaku.DanmakuView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.db.AppDatabase;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tvy.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.ContentServer;
import unnamed.ControlActionBinding;
import unnamed.DanmakuItem;
import unnamed.DanmakuPanelFragment;
import unnamed.MultiHolder;
import unnamed.Prefs;
import unnamed.SiteRegistry;
import unnamed.SubtitleDialog;

/** The player's danmaku and external subtitles, and its playback service, as the detail opens the player. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-mdpi", shadows = RealTimeAudioTrack.class)
public class PlayerExtrasTest {

    private static ContentServer server;
    private PlaybackService service;
    private Intent bind;

    @BeforeClass
    public static void startServer() {
        server = ContentServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        AppDatabase.get().clearAllTables();
        SiteRegistry.shared.release();
        SiteRegistry.shared.load(Config.find(server.url("/config.json"), 0));
        // The system's part: binding the player's service hands over the playback service the app declares.
        bind = new Intent(RuntimeEnvironment.getApplication(), PlaybackService.class);
        service = Robolectric.buildService(PlaybackService.class, bind).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
    }

    private static ActivityController<VideoActivity> open(String key, String id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("collect", false).putExtra("cast", true)
                .putExtra("full", false).putExtra("mark", (String) null).putExtra("name", name).putExtra("pic", server.url("/img/" + id + ".png"))
                .putExtra("key", key).putExtra("id", id);
        return Robolectric.buildActivity(VideoActivity.class, intent).setup();
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) step();
        assertTrue(condition.getAsBoolean());
    }

    private static String playing(VideoActivity video) {
        Player player = video.service == null ? null : video.service.player;
        MediaItem item = player == null ? null : player.getCurrentMediaItem();
        if (item == null || !player.isPlaying()) return "";
        String uri = item.localConfiguration.uri.toString();
        return uri.substring(uri.indexOf("ep=") + 3);
    }

    private static <T extends Fragment> T fragment(VideoActivity video, Class<T> type) {
        for (Fragment fragment : video.getSupportFragmentManager().getFragments()) if (type.isInstance(fragment)) return type.cast(fragment);
        return null;
    }

    private static List<View> views(View root, List<View> into) {
        into.add(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), into);
        return into;
    }

    // The danmaku drawn over the video now.
    private static List<DanmakuItem> shown(DanmakuView overlay) {
        List<DanmakuItem> items = new ArrayList<>();
        synchronized (overlay.c) {
            for (Object list : overlay.h.values()) items.addAll((List<DanmakuItem>) list);
        }
        return items;
    }

    @Test
    public void theEpisodesDanmakuFromTheApiShowAtTheirTimesAndThePanelTurnsThemOff() {
        Prefs.put(server.url("/danmaku/search"), "danmaku_api_url");
        Prefs.put(true, "danmaku_auto");
        VideoActivity video = open("alpha", "a2", "Silent Orbit").get();
        waitFor(() -> playing(video).equals("a2-a-1"));
        DanmakuView overlay = (DanmakuView) views(video.getPlayerView().getOverlayFrameLayout(), new ArrayList<>()).stream()
                .filter(DanmakuView.class::isInstance).findFirst().get();
        // Each shows once the video reaches its time (0.5 s, 1.5 s, 2.5 s), and none before.
        long end = System.currentTimeMillis() + 20000;
        while (shown(overlay).size() < 3 && System.currentTimeMillis() < end) {
            step();
            long position = video.service.player.getCurrentPosition();
            for (DanmakuItem item : shown(overlay)) assertTrue(item.text + " at " + position, item.time <= position);
        }
        assertEquals(List.of("Silent Orbit EP1 scroll", "Silent Orbit EP1 top", "Silent Orbit EP1 bottom"),
                shown(overlay).stream().sorted((a, b) -> Long.compare(a.time, b.time)).map(item -> item.text).toList());

        // The danmaku button opens the panel; its switch turns them off, applied with the rest.
        ControlActionBinding controls = (ControlActionBinding) ((MultiHolder) video.binding.control).second;
        controls.danmaku.performClick();
        waitFor(() -> fragment(video, DanmakuPanelFragment.class) != null && fragment(video, DanmakuPanelFragment.class).binding != null);
        DanmakuPanelFragment panel = fragment(video, DanmakuPanelFragment.class);
        String show = video.getString(R.string.danmaku_show);
        View row = (View) views(panel.binding.root, new ArrayList<>()).stream()
                .filter(view -> view instanceof TextView && show.equals(((TextView) view).getText().toString())).findFirst().get().getParent();
        MaterialSwitch on = (MaterialSwitch) views(row, new ArrayList<>()).stream().filter(MaterialSwitch.class::isInstance).findFirst().get();
        on.performClick();
        panel.binding.action.performClick();
        assertTrue(shown(overlay).isEmpty());
        video.controller.seekTo(0);
        waitFor(() -> video.service.player.getCurrentPosition() > 2600);
        assertTrue(shown(overlay).isEmpty());
    }

    @Test
    public void anExternalSubtitlePickedInTheSubtitleDialogBecomesTheTextTrack() throws Exception {
        VideoActivity video = open("alpha", "a2", "Silent Orbit").get();
        waitFor(() -> playing(video).equals("a2-a-1"));
        video.controller.pause();
        // Picked before its one cue (0.5 s to 3.5 s), which then shows as playback reaches it; a cue already under way
        // at a paused position may be skipped by the player's reload, depending on how far it had loaded the file.
        video.controller.seekTo(300);
        // The stand-in's subtitle, saved on the device.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a2-a-1.srt");
        try (InputStream in = new URL(server.url("/sub/a2-a-1.srt")).openStream()) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        // Menu opens the subtitle dialog; its first entry picks a file.
        video.onSubtitleClick();
        waitFor(() -> fragment(video, SubtitleDialog.class) != null && fragment(video, SubtitleDialog.class).getDialog() != null);
        String pickText = video.getString(R.string.subtitle_file);
        views(fragment(video, SubtitleDialog.class).getDialog().getWindow().getDecorView(), new ArrayList<>()).stream()
                .filter(view -> view instanceof TextView && pickText.equals(((TextView) view).getText().toString())).findFirst().get().performClick();
        Intent pick = shadowOf(video).getNextStartedActivityForResult().intent;
        shadowOf(video).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(300, video.service.player.getCurrentPosition());
        // The start's timeout (15 s) passes while the item reloads with the subtitle: that is no failed start.
        Looper playback = ((ExoPlayer) video.service.player.getWrappedPlayer()).getPlaybackLooper();
        shadowOf(playback).pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        shadowOf(playback).unPause();
        video.controller.play();
        waitFor(() -> video.service.player.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_TEXT)
                && video.service.player.getCurrentCues().cues.stream().map(cue -> String.valueOf(cue.text)).anyMatch("Silent Orbit a2-a-1"::equals));
    }

    @Test
    public void theMediaSessionsNextPlaysTheNextEpisode() {
        VideoActivity video = open("alpha", "a2", "Silent Orbit").get();
        waitFor(() -> playing(video).equals("a2-a-1"));
        service.session.compat.getController().getTransportControls().skipToNext();
        waitFor(() -> playing(video).equals("a2-a-2"));
        service.session.compat.getController().getTransportControls().pause();
        waitFor(() -> !service.player.isPlaying());
    }

    @Test
    public void leavingTheScreenWhilePlayingKeepsTheServicePlayingWithItsNotificationUntilStopped() {
        ActivityController<VideoActivity> screen = open("alpha", "a2", "Silent Orbit");
        waitFor(() -> playing(screen.get()).equals("a2-a-1"));
        screen.pause().stop().destroy();
        // The system's part: the last client unbound.
        service.onUnbind(bind);
        assertTrue(PlaybackService.B);
        step();
        assertTrue(service.player.isPlaying());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Silent Orbit", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(4, notification.actions.length);

        // Its stop action ends playback and the service.
        service.onStartCommand(shadowOf(notification.actions[3].actionIntent).getSavedIntent(), 0, 1);
        assertFalse(service.player.isPlaying());
        assertFalse(PlaybackService.B);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
