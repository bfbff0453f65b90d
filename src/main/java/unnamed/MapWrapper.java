/*
 * Makes a HashMap copy of any map and treats null as empty; later changes to the source map don't
 * reach the copy.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A copy of a map that is equal to another of the same entries; a null map is an empty one.
 */
public class MapWrapper extends HashMap<Object, Object> {

    public static MapWrapper of(Map map) {
        MapWrapper wrapper = new MapWrapper();
        if (map != null) wrapper.putAll(map);
        return wrapper;
    }
}
