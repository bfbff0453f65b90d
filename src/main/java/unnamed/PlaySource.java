/*
 * Guarantees that no field is ever null: a missing url becomes the empty string, and missing
 * headers or subtitles become empty collections.
 */
package unnamed;

import com.tornerix.android.tv.bean.Sub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a renderer needs to play something: the address, the request headers and the subtitles.
 */
public final class PlaySource {
    public final String url;
    public final Map<String, String> headers;
    public final List<Sub> subs;

    public PlaySource(String url, Map headers, List subs) {
        this.url = url == null ? "" : url;
        // A new map and list are made from the caller's, so the caller's later edits to them do
        // not reach this source.
        this.headers = headers == null ? new HashMap<>() : new HashMap<String, String>(headers);
        this.subs = subs == null ? new ArrayList<>() : new ArrayList<Sub>(subs);
    }
}
