/*
 * One static helper that rewrites a subtitle address's query so that it asks for a given format.
 */
package unnamed;

import android.net.Uri;

/**
 * Subtitle addresses of a video page.
 */
public final class SubtitleLinks {
    private SubtitleLinks() {
    }

    // The address asking for the given MIME type: its fmt parameter is set to the type's subtype
    // (text/vtt gives fmt=vtt); every other parameter is kept in order.
    public static String k(String mimeType, String url) {
        // "text/vtt" gives "vtt". A type with no slash keeps the whole string, because indexOf
        // returns -1 and the substring starts at 0.
        String format = mimeType.substring(mimeType.indexOf('/') + 1);
        int plus = format.indexOf('+');
        // Any suffix after '+' is dropped, so "application/ttml+xml" gives "ttml".
        if (plus >= 0) format = format.substring(0, plus);
        Uri uri = UriHelpers.d0(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            // Existing fmt parameters, in any letter case, are skipped, so the new one is the only
            // fmt and comes last.
            if ("fmt".equalsIgnoreCase(name)) continue;
            for (String value : uri.getQueryParameters(name)) builder.appendQueryParameter(name, value);
        }
        return builder.appendQueryParameter("fmt", format).build().toString();
    }
}
