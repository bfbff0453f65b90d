/*
 * Parses a string into a Uri, treating null as an empty string.
 */
package unnamed;

import android.net.Uri;

/**
 * URI helpers.
 */
public final class UriHelpers {
    private UriHelpers() {
    }

    public static Uri d0(String url) {
        return Uri.parse(url == null ? "" : url);
    }
}
