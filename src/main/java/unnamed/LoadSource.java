/*
 * Runs on a worker thread. It reads the whole file as UTF-8 text from disk, from a content
 * provider or over HTTP, parses its items, and posts either a SampleMergeTask or an error report
 * to the host's handler. Every result carries the generation the load started under, and the error
 * path checks it against the host's current generation so that a load overtaken by a newer one
 * reports nothing. cancel only stops the final post; reading and parsing still run to their end.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.tornerix.android.tv.App;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One background load of a danmaku file (http(s), file or content URI) for a DanmakuView. The
 * file is the common XML form: {@code <d p="seconds,type,size,color,...">text</d>}. The parsed
 * items go back to the main thread as a SampleMergeTask.
 */
public final class LoadSource implements Runnable {
    /**
     * Group 1 is the p attribute and group 2 the text. An item whose text holds a '<' does not
     * match and is skipped.
     */
    private static final Pattern ITEM = Pattern.compile("<d\\s+p=\"([^\"]*)\"[^>]*>([^<]*)</d>");

    public final DanmakuView host;
    public final int generation;
    public final int itemId;
    public final Uri uri;
    /**
     * Volatile, so a cancel made from another thread is seen by run before it posts.
     */
    public volatile boolean canceled;

    public LoadSource(DanmakuView host, int generation, int itemId, Uri uri) {
        this.host = host;
        this.generation = generation;
        this.itemId = itemId;
        this.uri = uri;
    }

    public void cancel() {
        this.canceled = true;
    }

    @Override
    public void run() {
        TimedSample[] samples;
        try {
            samples = parse(read());
        } catch (IOException e) {
            // The report runs on the host's thread. A stale generation means the view has moved
            // on, so the pending state of a newer load is left alone.
            if (!canceled) host.handler.post(() -> {
                if (host.generation.get() != generation) return;
                if (host.listener != null) host.listener.onLoadError(uri, e);
                host.pendingUri = null;
                if (host.activeSource == this) host.activeSource = null;
            });
            return;
        }
        if (!canceled) host.handler.post(new SampleMergeTask(host, generation, false, false, itemId, this, samples));
    }

    private String read() throws IOException {
        String scheme = uri.getScheme();
        // A URI with no scheme is read as a plain path.
        if (scheme == null || "file".equals(scheme)) {
            return new String(java.nio.file.Files.readAllBytes(new File(uri.getPath()).toPath()), StandardCharsets.UTF_8);
        }
        if ("content".equals(scheme)) {
            try (InputStream in = App.context.getContentResolver().openInputStream(uri)) {
                if (in == null) throw new IOException("Cannot open " + uri);
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        // Other schemes go over HTTP through a copy of the shared client with a 30-second read
        // timeout. The host's dns, when set, replaces the client's own.
        OkHttpClient.Builder builder = DnsResolver.client().newBuilder().readTimeout(30, TimeUnit.SECONDS);
        if (host.dns != null) builder.dns(host.dns);
        try (Response response = builder.build().newCall(new Request.Builder().url(uri.toString()).build()).execute()) {
            // Answers outside 2xx become IOExceptions and take the error path in run.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + uri);
            return response.body().string();
        }
    }

    // The items of a danmaku XML document, ordered by time.
    public static TimedSample[] parse(String text) {
        ArrayList<DanmakuItem> items = new ArrayList<>();
        if (TextUtils.isEmpty(text)) return new TimedSample[0];
        Matcher matcher = ITEM.matcher(text);
        while (matcher.find()) {
            String[] p = matcher.group(1).split(",");
            try {
                // Seconds become milliseconds, truncated, so "12.3456" gives 12345. An item whose
                // numbers do not parse is dropped by the catch below.
                long time = (long) (Double.parseDouble(p[0]) * 1000);
                int type = p.length > 1 ? Integer.parseInt(p[1].trim()) : DanmakuItem.TYPE_SCROLL;
                // 25 is the normal size of the format; other sizes scale from the view's default.
                float size = p.length > 2 ? Float.parseFloat(p[2].trim()) : 25;
                // The color is parsed as a long so that decimal values up to 0xFFFFFFFF fit before
                // narrowing to int; "16777215", for example, gives 0xFFFFFF. Missing fields fall
                // back to the scroll type, size 25 and 0xFFFFFF.
                int color = p.length > 3 ? (int) Long.parseLong(p[3].trim()) : 0xFFFFFF;
                // Size 25 becomes 0, and any other size is scaled by 22/25, so 30 gives 26.4.
                items.add(new DanmakuItem(time, type, color, size == 25 ? 0 : size * 22 / 25, unescape(matcher.group(2))));
            } catch (NumberFormatException ignored) {
            }
        }
        DanmakuItem[] array = items.toArray(new DanmakuItem[0]);
        // Arrays.sort on objects is stable, so items with equal times keep their order in the
        // file.
        Arrays.sort(array, Comparator.comparingLong(item -> item.time));
        return array;
    }

    private static String unescape(String text) {
        // &amp; is replaced last, so text such as &amp;lt; ends as &lt; instead of being unescaped
        // twice.
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }
}
