/*
 * Map entry view whose key passes through while its value is recomputed on each getValue call by
 * the mapper from the wrapped entry's key and value.
 */
package unnamed;

import java.util.Map;

public final class MappedEntry extends BaseEntry {
    public final Map.Entry entry;
    public final Mapper mapper;
    @Override
    public final Object getKey() {
        return this.entry.getKey();
    }
    @Override
    public final Object getValue() {
        Map.Entry entry = this.entry;
        return this.mapper.combine(entry.getKey(), entry.getValue());
    }
    public MappedEntry(Map.Entry entry, Mapper mapper) {
        this.entry = entry;
        this.mapper = mapper;
    }
}
