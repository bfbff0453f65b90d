package unnamed;

import android.text.TextUtils;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Typed settings on Prefs, and a few small helpers that share the name.
 */
public final class Settings {

    // TMDB's public endpoints; tests point the settings at a local stand-in.
    private static final String TMDB_BASE_URL = "https://api.themoviedb.org/3";
    private static final String TMDB_IMAGE_BASE_URL = "https://image.tmdb.org/t/p/w500";

    // The engines: 0 exo, 1 other, 2 system, 4 mpv.
    private static final int PLAYER_EXO = 0;

    public static String getTmdbBaseUrl() {
        String url = Prefs.getString("tmdb_base_url");
        return TextUtils.isEmpty(url) ? TMDB_BASE_URL : trimSlash(url);
    }

    public static String getTmdbApiKey() {
        return Prefs.getString("tmdb_api_key");
    }

    public static String getImageBaseUrl() {
        String url = Prefs.getString("tmdb_image_base_url");
        return TextUtils.isEmpty(url) ? TMDB_IMAGE_BASE_URL : trimSlash(url);
    }

    // TMDB is asked only when it is switched on and an API key is set.
    public static boolean isEnabled() {
        return Prefs.getBoolean("tmdb_enabled", true) && !TextUtils.isEmpty(getTmdbApiKey());
    }

    public static int getPlayerType() {
        return Prefs.getInt(PLAYER_EXO, "player");
    }

    public static void setPlayerType(int type) {
        Prefs.put(type, "player");
    }

    // A stored engine this build doesn't know is put back to exo; returns the engine in use.
    public static int normalizePlayerType() {
        int type = getPlayerType();
        if (type == 0 || type == 1 || type == 2 || type == 4) return type;
        setPlayerType(PLAYER_EXO);
        return PLAYER_EXO;
    }

    public static boolean isPlayerAutoPlay() {
        return Prefs.getBoolean("player_auto_play", true);
    }

    // Whether a failed source moves on to the next one by itself.
    public static boolean isAutoStart() {
        return Prefs.getBoolean("auto_start", true);
    }

    // The card size, 0 (smallest) to 3.
    public static int getSize() {
        return Math.min(3, Math.max(0, Prefs.getInt(2, "size")));
    }

    // Blends two ARGB colours in linear light, alpha linearly.
    public static int blend(int from, int to, float fraction) {
        if (from == to) return from;
        float a = lerp(((from >> 24) & 0xff) / 255f, ((to >> 24) & 0xff) / 255f, fraction);
        float r = lerp(toLinear(((from >> 16) & 0xff) / 255f), toLinear(((to >> 16) & 0xff) / 255f), fraction);
        float g = lerp(toLinear(((from >> 8) & 0xff) / 255f), toLinear(((to >> 8) & 0xff) / 255f), fraction);
        float b = lerp(toLinear((from & 0xff) / 255f), toLinear((to & 0xff) / 255f), fraction);
        return Math.round(a * 255f) << 24 | Math.round(toSrgb(r) * 255f) << 16 | Math.round(toSrgb(g) * 255f) << 8 | Math.round(toSrgb(b) * 255f);
    }

    // The type of the image in the buffer, UNKNOWN when it can't be read.
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, ByteBuffer buffer) {
        try {
            return ImageHeaderParserUtils.getType(parsers, buffer);
        } catch (IOException e) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    private static String trimSlash(String url) {
        url = url.trim();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    private static float toLinear(float c) {
        return c <= 0.04045f ? c / 12.92f : (float) Math.pow((c + 0.055f) / 1.055f, 2.4f);
    }

    private static float toSrgb(float c) {
        return c <= 0.0031308f ? c * 12.92f : (float) (1.055f * Math.pow(c, 1 / 2.4f) - 0.055f);
    }
}
