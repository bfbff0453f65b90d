package unnamed;

import android.net.Uri;

/**
 * URI helpers.
 */
public final class tx0 {
    private tx0() {
    }

    public static Uri d0(String url) {
        return Uri.parse(url == null ? "" : url);
    }
}
