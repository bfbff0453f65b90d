/*
 * A lazy map view that keeps source and transformer and routes every read through entrySet, so
 * AbstractMap's get, size and iteration all go through a MapEntrySet built with this map and kind
 * 1.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/** A view of source whose values are turned by the transformer when read. */
public final class TransformedMap extends AbstractMap {
    public final Map source;
    public final Mapper transformer;

    public TransformedMap(Map source, Mapper transformer) {
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public Set entrySet() {
        return new MapEntrySet(this, 1);
    }
}
