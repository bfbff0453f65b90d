/*
 * A single immutable map built in the static block, holding only a User-Agent header.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Request headers used for danmaku servers. */
public final class HeaderPresets {
    // A desktop browser's user agent; the comment servers answer it like a web page.
    public static final Map<String, String> DEFAULT;

    static {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36");
        // Wrapped after it is filled, so callers cannot add headers to the shared map.
        DEFAULT = Collections.unmodifiableMap(headers);
    }

    private HeaderPresets() {
    }
}
