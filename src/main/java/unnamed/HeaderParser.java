/*
 * Copies the elements of a JSON array into a new list; null or non-array input yields an empty
 * list.
 */
package unnamed;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/** Reads a config's "headers": the entries of its array (each names hosts and their headers). */
public final class HeaderParser {

    public static List<JsonElement> parse(JsonElement element) {
        List<JsonElement> list = new ArrayList<>();
        if (element != null && element.isJsonArray()) element.getAsJsonArray().forEach(list::add);
        return list;
    }
}
