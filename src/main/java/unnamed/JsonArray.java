package unnamed;

import java.util.ArrayList;

/** A JSON array read by the danmaku JSON reader. */
public final class JsonArray extends ArrayList<Object> {
}
