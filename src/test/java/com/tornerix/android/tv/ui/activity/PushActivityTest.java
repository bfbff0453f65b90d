package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.github.catvod.Proxy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The local server and push (R2): what a phone sends reaches the screens. */
public class PushActivityTest extends Harness {

    @Test
    public void aSearchSentToTheLocalServerOpensSearchOnHome() throws Exception {
        HomeActivityV2 home = home(h -> h.videoAdapter.size() > 0);
        // Cleared so the later peek sees only what the request starts, not what the home opened
        // earlier.
        shadowOf(home).clearNextStartedActivities();

        // What the server page's search form sends from a phone.
        Request request = new Request.Builder().url("http://127.0.0.1:" + Proxy.getPort() + "/action?do=search&text=Harbor+Lights").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
        // Polled because the search screen is started some time after the response returns, not
        // during the call.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivityV2.class.getName(), search.getComponent().getClassName());
        assertEquals("Harbor Lights", search.getStringExtra("keyword"));
    }

    @Test
    public void aPushedLinkOrAStrmFilePlays() throws Exception {
        String url = server.url("/media/clip.wav");
        PushActivity push = open(PushActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("push://" + url)));
        Intent video = shadowOf(push).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("push_agent", video.getStringExtra("key"));
        assertEquals("push://" + url, video.getStringExtra("id"));
        assertTrue(push.isFinishing());

        // A .strm file holds the address on its first line.
        File strm = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.strm");
        // Only the first line is used; the extra line checks that the rest of the file is ignored.
        Files.write(strm.toPath(), (url + "\nsecond line\n").getBytes());
        PushActivity file = open(PushActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(strm)));
        // Unlike the link, the file form is awaited, since reading the file delays the start.
        waitFor(() -> shadowOf(file).peekNextStartedActivity() != null);
        assertEquals(url, shadowOf(file).getNextStartedActivity().getStringExtra("id"));
    }
}
