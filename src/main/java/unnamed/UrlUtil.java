/*
 * String and Uri helpers for addresses, plus storage of a live's data: its groups are cached as
 * JSON in a file, and user rules go through the live's own save.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Live;

import java.io.File;
import java.nio.charset.StandardCharsets;

public final class UrlUtil {

    // A config address as it is fetched: trimmed, and a bare path made a file: URL.
    public static String resolve(String url) {
        // Null gives an empty address rather than throwing.
        if (url == null) return "";
        url = url.trim();
        // For example, " /sdcard/tv.json" becomes "file:/sdcard/tv.json".
        return url.startsWith("/") ? "file:" + url : url;
    }

    public static Uri parseUri(String url) {
        return Uri.parse(url == null ? "" : url.trim());
    }

    // The URI's host, or empty.
    public static String getHost(Uri uri) {
        String host = uri == null ? null : uri.getHost();
        return TextUtils.isEmpty(host) ? "" : host;
    }

    // Keeps the live's channel groups in a cache file named after the live, for the next start.
    public static void saveCache(Live live) {
        // A live without a name is skipped, since the cache file name comes from it.
        if (live == null || TextUtils.isEmpty(live.getName())) return;
        FileUtil.write(cacheFile(live), App.instance.gson.toJson(live.getGroups()).getBytes(StandardCharsets.UTF_8));
    }

    // Keeps the user's choices for the live (kept channel, boot, pass).
    public static void saveRules(Live live) {
        if (live == null || TextUtils.isEmpty(live.getName())) return;
        live.save();
    }

    private static File cacheFile(Live live) {
        // The file is the live folder under the root dir, named NetworkUtil.getKey(name) plus
        // ".json", so two lives with the same name share one cache.
        return new File(new File(Formatter.getRootDir(), "live"), NetworkUtil.getKey(live.getName()) + ".json");
    }
}
