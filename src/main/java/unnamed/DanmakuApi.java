/*
 * Builds an OkHttp call to the user-set search address with three query parameters, but does not
 * enqueue it.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The danmaku search API the user set (ViewHost.getDanmakuApi): a GET of that address with the
 * site key, vod name and episode name as the query parameters site, name and episode. The answer
 * is a JSON list of danmaku ({url, sourceName}), or an object holding it under "list".
 */
public final class DanmakuApi {

    public static final String TAG = "danmaku_api";

    private DanmakuApi() {
    }

    /** The search call, tagged tag so it can be cancelled; null when no API is set. */
    public static Call search(String tag, String site, String vod, String episode) {
        String api = ViewHost.getDanmakuApi();
        // A null or empty address means there is no search, so callers must handle a null Call.
        if (TextUtils.isEmpty(api)) return null;
        // The address is trimmed so that pasted spaces do not break parsing; null arguments become
        // empty values, and appendQueryParameter URL-encodes every value.
        Uri uri = Uri.parse(api.trim()).buildUpon()
                .appendQueryParameter("site", site == null ? "" : site)
                .appendQueryParameter("name", vod == null ? "" : vod)
                .appendQueryParameter("episode", episode == null ? "" : episode)
                .build();
        // The tag lets a caller later cancel pending calls by matching it, for example against
        // TAG.
        Request request = new Request.Builder().url(uri.toString()).tag(tag).build();
        // Runs on the shared client from DnsResolver.
        return DnsResolver.client().newCall(request);
    }
}
