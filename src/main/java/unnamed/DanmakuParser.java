/*
 * Turns a danmaku API answer into Danmaku beans with the app's Gson. The released flag is set only
 * by release; being volatile, a write on one thread is seen by a running parse on another.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Danmaku;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads danmaku sources from a danmaku API's answer; an instance is one running parse that can
 * be released.
 */
public final class DanmakuParser {
    public volatile boolean released;

    // The answer is a JSON array of danmaku, or an object holding one (its first array member).
    public static List<Danmaku> parse(String text) {
        JsonElement root = JsonParser.parseString(text);
        JsonArray array = null;
        if (root.isJsonArray()) {
            array = root.getAsJsonArray();
        } else if (root.isJsonObject()) {
            // Only the first array-valued member, in the object's entry order, is used.
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) root).entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    array = entry.getValue().getAsJsonArray();
                    break;
                }
            }
        }
        // An answer with no array gives an empty list; text that is not JSON makes parseString
        // throw.
        if (array == null) return new ArrayList<>();
        List<Danmaku> list = App.instance.gson.fromJson(array, new TypeToken<List<Danmaku>>() {}.getType());
        // Drops null elements and entries whose isEmpty is true.
        list.removeIf(danmaku -> danmaku == null || danmaku.isEmpty());
        return list;
    }

    public void release() {
        this.released = true;
    }
}
