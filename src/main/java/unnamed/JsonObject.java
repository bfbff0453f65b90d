package unnamed;

import java.util.LinkedHashMap;

/** A JSON object read by the danmaku JSON reader: member names to values, in input order. */
public final class JsonObject extends LinkedHashMap<String, Object> {
}
