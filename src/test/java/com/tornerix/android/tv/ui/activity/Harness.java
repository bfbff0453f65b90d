/*
 * Base for the Robolectric tests, which run as a 960x540 landscape television. Tests wait through
 * waitFor. It alternates 50 ms of main-looper time with a short real sleep so that background
 * threads and the content server can progress. It fails the test if the condition is still false
 * after patience ms. The other helpers do what the launcher, the system or a user would do: start
 * the home, open screens from started intents, bind the playback service and press keys. Each
 * screen they build is recorded so finishScreens can close it.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.db.AppDatabase;
import com.tornerix.android.tv.service.PlaybackService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stub.ContentServer;
import unnamed.SiteConfig;
import unnamed.SiteRegistry;

/**
 * What the tests share: the stand-in content server for each test class, an empty database and site registry
 * before each test, waiting on the main looper, the launcher's home, keys, and the screens the tests open,
 * which are finished after each test.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public abstract class Harness {

    /**
     * Set in startServer and shared by every test of the class. url(path) gives addresses on it.
     */
    protected static ContentServer server;
    // How long waitFor waits; a class whose player needs longer sets it before its tests.
    protected static long patience = 15000;
    /**
     * Static so the static helpers can record screens. finishScreens empties it after each test.
     */
    private static final List<Activity> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = ContentServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Restores the default so a class that raised patience does not pass it on to the next
        // class in the same run.
        patience = 15000;
    }

    @Before
    public void reset() {
        // Clears every table, so counts such as History.get().size() start from zero.
        AppDatabase.get().clearAllTables();
        // Releasing the shared registry and dropping its config makes the next launch load its
        // sites again from the saved config.
        SiteRegistry.shared.release();
        SiteRegistry.shared.config = null;
    }

    // Screens left open would still answer the app's events in later tests.
    @After
    public void finishScreens() {
        for (Activity screen : screens) screen.finish();
        screens.clear();
    }

    // Runs the main looper 50 ms on and gives the app's other threads a moment.
    protected static void step() {
        // idleFor moves the paused main looper's clock on by 50 ms and runs every task due in that
        // time, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            // The real sleep gives worker and network threads time. The looper's clock does not
            // move them.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Rethrown unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    protected static void waitFor(BooleanSupplier condition) {
        // Uses a wall-clock deadline. Each step costs at least 20 ms of real time, so a patience
        // of 15000 allows at most 750 steps.
        long end = System.currentTimeMillis() + patience;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) step();
        // Checks once more after the loop, so a condition met right at the deadline passes and one
        // never met fails here.
        assertTrue(condition.getAsBoolean());
    }

    // Opens the home as the TV launcher does, with the VOD config at this path of the stand-in server.
    protected static ActivityController<HomeActivityV2> launch(String path) {
        // The home reads this saved Config on start. Tests later compare Config.vod().getUrl()
        // with this URL.
        Config.find(server.url(path), 0).save();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        // setup runs create, start, resume and the first layout, as the system would.
        ActivityController<HomeActivityV2> home = Robolectric.buildActivity(HomeActivityV2.class, intent).setup();
        screens.add(home.get());
        return home;
    }

    // The launcher's home on the stand-in server's config, once it shows what the test needs.
    protected static HomeActivityV2 home(Predicate<HomeActivityV2> shown) {
        HomeActivityV2 home = launch("/config.json").get();
        // The predicate runs on the test thread between looper steps.
        waitFor(() -> shown.test(home));
        return home;
    }

    // Builds the screen as the system does for this intent.
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        screens.add(screen);
        return screen;
    }

    // Opens the screen that from started, which must be of this type.
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the screen's next started intent, so a second call sees the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    // OK on the home's card opens its detail, shown once its episodes are.
    protected static DetailActivity detail(HomeActivityV2 home, int card) {
        home.recycler.getChildAt(card).performClick();
        DetailActivity detail = next(home, DetailActivity.class);
        // Also waits for episode views, so a later click on itemList has a child to hit.
        waitFor(() -> detail.detailLoaded && detail.binding.itemList.getChildCount() > 0);
        return detail;
    }

    // Opens the player with the intent the detail screen sends when an episode of this site's vod is played.
    protected static ActivityController<VideoActivity> player(String key, String id, String name) {
        // The extras match what the detail screen sends: cast true, full false, no mark, and a pic
        // at /img/<id>.png on the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("collect", false).putExtra("cast", true)
                .putExtra("full", false).putExtra("mark", (String) null).putExtra("name", name).putExtra("pic", server.url("/img/" + id + ".png"))
                .putExtra("key", key).putExtra("id", id);
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        screens.add(video.get());
        return video;
    }

    // The system's part: binding the player's service hands over the playback service the app declares.
    protected static PlaybackService bindPlaybackService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackService.class);
        PlaybackService service = Robolectric.buildService(PlaybackService.class, intent).create().get();
        // Registers this service's binder under its component name, so the app's bindService
        // receives this instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        return service;
    }

    // The episode address whose media plays now, e.g. a2-a-1 (line a, episode 1).
    protected static String playing(VideoActivity video) {
        // Each step yields null when its source is missing, so the method returns an empty string
        // before playback starts instead of throwing.
        Player player = video.service == null ? null : video.service.player;
        MediaItem item = player == null ? null : player.getCurrentMediaItem();
        // Paused or buffering media counts as nothing playing.
        if (item == null || !player.isPlaying()) return "";
        String uri = item.localConfiguration.uri.toString();
        // Takes the text after the first ep=. For clip.wav?ep=a2-a-1 this gives a2-a-1.
        return uri.substring(uri.indexOf("ep=") + 3);
    }

    // Presses a remote key on the screen and runs what it posts.
    protected static void key(Activity screen, int keyCode) {
        // Sends both halves of the press, because a screen may act on either the down or the up
        // event.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // idle runs only the tasks already due, not delayed ones.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T> T fragment(FragmentActivity screen, Class<T> type) {
        // Returns the first attached fragment of the type, or null if none is attached yet.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }

    protected static Vod card(HomeActivityV2 home, int index) {
        return (Vod) home.videoAdapter.get(index);
    }

    // The key the history and the favourites keep this site's vod under, in the current config.
    protected static String historyKey(String siteKey, String vodId) {
        // Ends with SiteConfig.getCid(), so the same vod gets a different key once the config
        // changes.
        return siteKey + "@@@" + vodId + "@@@" + SiteConfig.getCid();
    }

    // Writes at file a config that lists the stand-in's Beta site alone.
    protected static File betaOnly(File file) throws IOException {
        // The JSON is built by hand, so the URLs must need no escaping. Beta's api is /site.js and
        // its ext is /api/beta on the content server.
        Files.write(file.toPath(), ("{\"sites\":[{\"key\":\"beta\",\"name\":\"Beta\",\"api\":\"" + server.url("/site.js") + "\",\"ext\":\"" + server.url("/api/beta") + "\"}]}").getBytes());
        return file;
    }
}
