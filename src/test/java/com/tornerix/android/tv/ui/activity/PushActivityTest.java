package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.github.catvod.Proxy;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.db.AppDatabase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.ContentServer;
import unnamed.SiteRegistry;

/** The local server and push (R2): what a phone sends reaches the screens. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class PushActivityTest {

    private static ContentServer server;

    @BeforeClass
    public static void startServer() {
        server = ContentServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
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

    @Test
    public void aSearchSentToTheLocalServerOpensSearchOnHome() throws Exception {
        AppDatabase.get().clearAllTables();
        SiteRegistry.shared.release();
        SiteRegistry.shared.config = null;
        Config.find(server.url("/config.json"), 0).save();
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)).setup().get();
        waitFor(() -> home.videoAdapter.size() > 0);
        shadowOf(home).clearNextStartedActivities();

        // What the server page's search form sends from a phone.
        Request request = new Request.Builder().url("http://127.0.0.1:" + Proxy.getPort() + "/action?do=search&text=Harbor+Lights").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivityV2.class.getName(), search.getComponent().getClassName());
        assertEquals("Harbor Lights", search.getStringExtra("keyword"));
    }

    @Test
    public void aPushedLinkOrAStrmFilePlays() throws Exception {
        String url = server.url("/media/clip.wav");
        PushActivity push = Robolectric.buildActivity(PushActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("push://" + url))).setup().get();
        Intent video = shadowOf(push).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("push_agent", video.getStringExtra("key"));
        assertEquals("push://" + url, video.getStringExtra("id"));
        assertTrue(push.isFinishing());

        // A .strm file holds the address on its first line.
        File strm = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.strm");
        Files.write(strm.toPath(), (url + "\nsecond line\n").getBytes());
        PushActivity file = Robolectric.buildActivity(PushActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(strm))).setup().get();
        waitFor(() -> shadowOf(file).peekNextStartedActivity() != null);
        assertEquals(url, shadowOf(file).getNextStartedActivity().getStringExtra("id"));
    }
}
