/*
 * Wraps a map set once in the constructor; EMPTY shares one empty map, which is immutable, so
 * writing into EMPTY.map throws.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** A fixed mapping of keys to values; EMPTY maps nothing. */
public final class ConstantMapping {
    public static final ConstantMapping EMPTY = new ConstantMapping(Collections.emptyMap());

    public final Map map;

    public ConstantMapping(Map map) {
        this.map = map;
    }
}
