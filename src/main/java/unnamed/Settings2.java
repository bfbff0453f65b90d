/*
 * Stateless helpers grouped in one class. They cover JSON reading with Gson that turns missing or
 * wrong-typed values into empty results, URL resolving and classing for danmaku fetches, and a
 * ZXing QR code builder. There are also future helpers used by the session classes and thin TMDB
 * getters that defer to Settings. The only state kept here is lastUrl, which recordUrl writes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class Settings2 {

    // A JSON object's entries as strings; anything else gives an empty map.
    public static HashMap<String, String> toMap(JsonElement element) {
        HashMap<String, String> map = new HashMap<>();
        if (element == null || !element.isJsonObject()) return map;
        for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
            JsonElement value = entry.getValue();
            // Primitives become their plain text and anything else its JSON text: {"a":1,"b":[2]}
            // gives a to "1" and b to "[2]".
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }

    // Glide's callback executors: on the calling thread, and on the main thread.
    public static final Executor directExecutor = com.bumptech.glide.util.Executors.directExecutor();
    public static final Executor executor = com.bumptech.glide.util.Executors.mainThreadExecutor();

    // The last danmaku URL handed to recordUrl.
    public static volatile String lastUrl = "";

    // TMDB, read from Settings.
    public static String getApiBaseUrl() {
        return Settings.getTmdbBaseUrl();
    }

    /**
     * Same value as getApiBaseUrl; likewise getImageUrl gives the same as getImageBaseUrl.
     */
    public static String getApiUrl() {
        return Settings.getTmdbBaseUrl();
    }

    public static String getApiKey() {
        return Settings.getTmdbApiKey();
    }

    public static String getImageBaseUrl() {
        return Settings.getImageBaseUrl();
    }

    public static String getImageUrl() {
        return Settings.getImageBaseUrl();
    }

    // The TMDB hosts are looked up and connected to ahead of use only while TMDB is on.
    public static boolean isWarmupEnabled() {
        return Settings.isEnabled() && Prefs.getBoolean("tmdb_warmup", true);
    }

    // The home poster cache's limit in MB, 50 to 500 in steps of 50.
    public static int getPosterCacheSize() {
        // For example, a stored 20 gives 50, 800 gives 500, and an unset key gives 200.
        return Math.min(500, Math.max(50, Prefs.getInt(200, "poster_cache_size")));
    }

    // Where the engine stands in the select_engine list: exo, mpv, system, then the other one.
    public static int engineIndex(Object player) {
        // Reads the stored type rather than the player passed in; an unknown stored value, such as
        // 3, lands on index 0, exo.
        switch (Settings.getPlayerType()) {
            case 4:
                return 1;
            case 2:
                return 2;
            case 1:
                return 3;
            default:
                return 0;
        }
    }

    // A square QR code of the text, size dp wide, black on white, with a margin in modules.
    public static Bitmap createQrCode(int size, int margin, String text) {
        // The matrix is requested at the pixel size, and the bitmap takes the matrix's own width
        // and height.
        int px = DisplayUtil.dp2px(size);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-Latin text encode as it is; the margin counts the code's own cells.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, px, px, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Row-major order: pixel (x, y) sits at y * width + x, with set cells black and
                // the rest white.
                for (int x = 0; x < width; x++) pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Text that can't be encoded gives null, so callers must check the result.
            return null;
        }
    }

    /**
     * True only for a JSON object or array: "42" parses but gives false, and malformed text throws
     * a JsonSyntaxException, a RuntimeException, which is caught here as false.
     */
    public static boolean isValid(String text) {
        if (TextUtils.isEmpty(text)) return false;
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() || element.isJsonArray();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Unlike isValid, this throws on malformed text.
     */
    public static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }

    // The string under the key, or empty.
    public static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // A missing key and a JSON null both give ""; primitives give their plain text, objects
        // and arrays their JSON text.
        if (element == null || element.isJsonNull()) return "";
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    // The array under the key as strings; empty when there is none.
    public static ArrayList<String> getJsonArray(JsonObject object, String key) {
        ArrayList<String> list = new ArrayList<>();
        for (JsonElement element : getArray(object, key)) {
            // Nulls are skipped: ["a",null,1,{"x":2}] gives "a", "1" and {"x":2}.
            if (!element.isJsonNull()) list.add(element.isJsonPrimitive() ? element.getAsString() : element.toString());
        }
        return list;
    }

    // The array under the key; empty when there is none.
    public static List<JsonElement> getArray(JsonObject object, String key) {
        JsonElement element = object.get(key);
        List<JsonElement> list = new ArrayList<>();
        // A fresh list, so callers may change it without touching the object; a value that is not
        // an array, such as a single string, also gives an empty list.
        if (element != null && element.isJsonArray()) for (JsonElement item : (JsonArray) element) list.add(item);
        return list;
    }

    // A tag or attribute name as compared: trimmed and lower case.
    public static String normalize(String name) {
        // Locale.ROOT keeps lower-casing the same under every device locale, so "TITLE" never
        // turns into a dotless i under Turkish rules.
        return name == null ? null : name.trim().toLowerCase(Locale.ROOT);
    }

    // The value of a finished future.
    public static <V> V getDone(Future<V> future) throws ExecutionException {
        // get on a done future does not block, so the loop only retries after an interrupt, and
        // the interrupt flag is restored in finally. A failed future throws ExecutionException and
        // a cancelled one CancellationException.
        if (!future.isDone()) throw new IllegalStateException("Future was expected to be done: " + future);
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt();
        }
    }

    // The URL resolved against the base; the URL itself when it is absolute or there is no base.
    public static String resolveUrl(String base, String url) {
        if (TextUtils.isEmpty(url)) return "";
        if (Uri.parse(url).getScheme() != null || TextUtils.isEmpty(base)) return url;
        try {
            return java.net.URI.create(base).resolve(url).toString();
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    // How a danmaku URL is fetched: 2 https, 1 plain http, 3 a local file or content, 0 anything
    // else.
    public static int classifyUrl(String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if (scheme == null) return 0;
        switch (scheme.toLowerCase(Locale.ROOT)) {
            case "https":
                return 2;
            case "http":
                return 1;
            case "file":
            case "content":
                return 3;
            default:
                return 0;
        }
    }

    // Remembers the URL as the last one used, and gives it without its query for logs.
    public static String recordUrl(String url) {
        lastUrl = url == null ? "" : url;
        int query = lastUrl.indexOf('?');
        return query < 0 ? lastUrl : lastUrl.substring(0, query);
    }

    // Keeps the danmaku URL of the title playing.
    public static void putDanmakuUrl(String url) {
        // null is stored as "", so a later read never meets null.
        Prefs.put(url == null ? "" : url, "danmaku_url");
    }

    // The view an overlay animation draws on, or null once it is gone.
    public static android.view.View getTargetView(OverlayAnimation animation) {
        return animation.target.get();
    }
    // A result that is already done with the given value.
    public static PendingResult immediateResult(Object value) {
        PendingResult result = new PendingResult();
        // Set before returning, so callers get an already completed result; SessionResultTask uses
        // this for its code 0 answer.
        result.set(value);
        return result;
    }
}
