/*
 * Turns a play address into a URL the player can open; the mode set at construction picks between
 * two schemes. Mode 0 accepts "push" URIs: it opens VideoActivity on the current activity with the
 * address after its 7-character prefix, waits 500 ms and returns an empty string. Other modes
 * accept paths ending in ".strm". For an http address they read the first line of the response
 * body as the URL when Content-Disposition names a .strm or .txt file. For any other address they
 * read the first line of a local file. onStart and stop do nothing in any mode.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class PlayUrlResolver implements UrlResolver {

    public final int mode;

    public PlayUrlResolver (int mode) {
        this.mode = mode;
    }

    @Override
    public final void onStart() {
        switch (this.mode) {
            default:
        }
    }

    @Override
    public final void stop() {
        switch (this.mode) {
            default:
        }
    }

    @Override
    public final boolean isSupported (Uri uri) {
        switch (this.mode) {
            case 0:
                return "push" .equals (UriUtil.getScheme (uri) );
            default:
                String it = uri.getLastPathSegment();
                // The last path segment is trimmed, and a null segment counts as empty, so URIs
                // without a path are rejected.
                return ( (it == null) ? "" : it.trim() ) .endsWith (".strm");
        }
    }

    @Override
    public final String resolvePlayUrl (String url) throws java.io.IOException {
        switch (this.mode) {
            case 0:
                if (App.instance.activity != null)
                    VideoActivity.launch (App.instance.activity, "push_agent", url.substring (7), url.substring (7), null, null, false, false, false);
                SystemClock.sleep (500);
                return "";
            default:
                if (url.startsWith ("http") ) {
                    // Redirects are not followed, so the headers and body read below come from the
                    // first response.
                    OkHttpClient client = DnsResolver.client() .newBuilder() .connectTimeout (30000, TimeUnit.MILLISECONDS) .readTimeout (30000, TimeUnit.MILLISECONDS) .writeTimeout (30000, TimeUnit.MILLISECONDS) .followRedirects (false) .followSslRedirects (false) .build();
                    Response it = client.newCall (new Request.Builder() .url (url) .build() ) .execute();
                    try {
                        String header = it.header ("Content-Disposition", "");
                        // Use the first line of a downloaded .strm/.txt file as the URL
                        if (header.contains (".strm") || header.contains (".txt") )
                            url = it.body().string() .split ("\\R", 2) [0];
                    } catch (Throwable th) {
                        if (it != null) {
                            try {
                                it.close();
                            } catch (Throwable suppressed) {
                                th.addSuppressed (suppressed);
                            }
                        }
                        throw th;
                    }
                    // On success the response is closed here; on failure the catch block closes it
                    // and rethrows, attaching any error from the close.
                    it.close();
                } else {
                    url = url.startsWith ("file") ? url.substring (7) : url;
                    url = Formatter.readText (new File (url) ).split ("\\R", 2) [0];
                }
                return url;
        }
    }

    private void releaseResources() {
    }

    private void clearCache() {
    }

    private void notifyIdle() {
    }

    private void resetState() {
    }
}
