/*
 * Picks one of two small functions by kind: a new concurrent set, or a value's text form.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Small functions chosen by kind. 3 makes the empty set that a map entry starts with
 * (computeIfAbsent); 26 gives a node's text form, for joining a node list into one string.
 */
public final class MapFunction implements Function<Object, Object> {

    public final int kind;

    public MapFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 3:
                return ConcurrentHashMap.newKeySet();
            default:
                // Every kind except 3 lands here; a null value gives the text null.
                return String.valueOf(o);
        }
    }
}
