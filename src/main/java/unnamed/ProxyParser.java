package unnamed;

import com.google.gson.JsonElement;

import java.util.List;

/** Reads a config's "proxy": the entries of its array (each names hosts and the proxy they go through). */
public final class ProxyParser {

    /**
     * Same parsing as headers: whatever HeaderParser.parse makes of the element is returned
     * unchanged.
     */
    public static List<JsonElement> parse(JsonElement element) {
        return HeaderParser.parse(element);
    }
}
