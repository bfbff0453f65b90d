/*
 * Holds readers that turn a danmaku comment file into DanmakuItem lists; the one here reads a JSON
 * segment whose barrage_list entries become scrolling items. It is one pass over the array, with
 * each color pulled from the JSON embedded in the entry's style string.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Readers of danmaku comment files. */
public final class DanmakuFormats {
    // One minute segment of comments as the Tencent video barrage server answers it.
    public static final SegmentParser PARSER = new SegmentParser();

    /**
     * Not instantiable; PARSER is the shared reader.
     */
    private DanmakuFormats() {
    }

    /**
     * Reads {"barrage_list": [{"time_offset": ms, "content": text, "content_style": json}]}: each
     * entry becomes a scrolling comment, white unless its style names a color.
     */
    public static final class SegmentParser {
        public List<DanmakuItem> parse(InputStream stream) throws IOException {
            ArrayList<DanmakuItem> items = new ArrayList<>();
            JsonElement root;
            try {
                root = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                // Gson reports malformed JSON as an unchecked exception; wrapping it gives callers
                // one failure type.
                throw new IOException("Bad danmaku segment", e);
            }
            // A document without barrage_list gives an empty list, not an error.
            if (!root.isJsonObject() || !root.getAsJsonObject().has("barrage_list")) {
                return items;
            }
            JsonArray list = root.getAsJsonObject().getAsJsonArray("barrage_list");
            for (JsonElement element : list) {
                if (!element.isJsonObject()) {
                    continue;
                }
                JsonObject entry = element.getAsJsonObject();
                String text = entry.has("content") ? entry.get("content").getAsString() : "";
                // Entries with empty text are dropped.
                if (text.isEmpty()) {
                    continue;
                }
                // time_offset is read as text, so a JSON string or number both work; a non-numeric
                // value throws NumberFormatException out of parse, unlike a bad color.
                long time = entry.has("time_offset") ? Long.parseLong(entry.get("time_offset").getAsString().trim()) : 0L;
                items.add(new DanmakuItem(time, DanmakuItem.TYPE_SCROLL, colorOf(entry), 0f, text));
            }
            return items;
        }

        private static int colorOf(JsonObject entry) {
            try {
                String style = entry.has("content_style") ? entry.get("content_style").getAsString() : "";
                if (!style.isEmpty()) {
                    JsonObject object = JsonParser.parseString(style).getAsJsonObject();
                    if (object.has("color")) {
                        // color is hex without alpha; ORing 0xFF000000 makes it opaque, so ff0000
                        // becomes 0xFFFF0000.
                        return 0xFF000000 | Integer.parseInt(object.get("color").getAsString(), 16);
                    }
                }
            } catch (RuntimeException ignored) {
            }
            // A missing, empty or unreadable style falls back to opaque white.
            return 0xFFFFFFFF;
        }
    }
}
