/*
 * Parses and inspects URIs without throwing on null or blank input.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Null-safe URI helpers.
 */
public final class UriUtil {
    private UriUtil() {
    }

    // An empty string gives Uri.EMPTY; a bare path is parsed as a path.
    public static Uri parse(String url) {
        if (TextUtils.isEmpty(url)) return Uri.EMPTY;
        String trimmed = url.trim();
        // Trimming runs after the empty check, so a leading slash behind spaces still gives a file
        // Uri.
        return trimmed.startsWith("/") ? Uri.fromFile(new java.io.File(trimmed)) : Uri.parse(trimmed);
    }

    // The scheme in lower case, "" when there is none.
    public static String getScheme(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        // Locale.ROOT keeps the lowercasing independent of the device language; " HTTPS" gives
        // "https".
        return scheme == null ? "" : scheme.trim().toLowerCase(Locale.ROOT);
    }
}
