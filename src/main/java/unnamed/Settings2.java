package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class Settings2 {

    // A JSON object's entries as strings; anything else gives an empty map.
    public static HashMap<String, String> toMap(JsonElement element) {
        HashMap<String, String> map = new HashMap<>();
        if (element == null || !element.isJsonObject()) return map;
        for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
            JsonElement value = entry.getValue();
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }
}
