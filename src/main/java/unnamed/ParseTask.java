/*
 * Resolves a page address to a playable media address off the main thread. load records the key,
 * source and script, copies the headers into a string map and hands the work to TaskRunner. find
 * then checks the address itself, fetches it, checks the redirected address and the Content-Type,
 * and otherwise scans the body. The result goes back to the callback through App.post.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tornerix.android.tv.App;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

/**
 * Finds the playable address behind a web page: the page is fetched with the given headers, and
 * either it is media itself or the first media address in its text is taken. The callback hears
 * the address (with the parse's key and the headers to play it with) or a reset when none was
 * found, on the main thread.
 */
public final class ParseTask {
    public static final Pattern MEDIA = Pattern.compile("https?://[^\\s\"'<>]+?\\.(?:m3u8|mp4|flv|mkv|mpd)(?:\\?[^\\s\"'<>]*)?", Pattern.CASE_INSENSITIVE);

    public final Context context;
    // What the current load is for: the parse's key, where the page came from, and a script
    // the page is meant to run (kept for callers; this finder reads the page text only).
    public String key;
    public String source;
    public String script;

    public ParseTask(Context context) {
        this.context = context;
    }

    /**
     * Starts the lookup on a worker thread. With strict on, only an address that is media itself
     * counts; the page text is not searched.
     */
    public void load(String key, String source, Map headers, String url, String script, ParseCallback callback, boolean strict) {
        this.key = key;
        this.source = source;
        this.script = script;
        // The given map may hold keys and values of any type; each one is turned into a string.
        // This copy is both what the request sends and what the callback receives.
        Map<String, String> sent = new HashMap<>();
        if (headers != null) {
            for (Object entry : headers.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                sent.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        TaskRunner.run(() -> {
            String found = find(url, sent, strict);
            App.post(() -> {
                if (TextUtils.isEmpty(found)) {
                    callback.onReset();
                } else {
                    callback.onEvent(found, key, sent);
                }
            });
        });
    }

    // The media address for the page, or null.
    public static String find(String url, Map<String, String> headers, boolean strict) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (MEDIA.matcher(url).matches()) {
            return url;
        }
        try (Response response = DnsResolver.newCall(url, headers).execute()) {
            String finalUrl = response.request().url().toString();
            String type = response.header("Content-Type", "");
            if (MEDIA.matcher(finalUrl).matches() || type.startsWith("video/") || type.contains("mpegurl")) {
                return finalUrl;
            }
            if (strict || response.body() == null) {
                return null;
            }
            Matcher matcher = MEDIA.matcher(response.body().string().replace("\\/", "/"));
            return matcher.find() ? matcher.group() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
