/*
 * Leaves getKey and getValue to subclasses and builds equals, hashCode and toString on top of
 * them. An instance therefore compares equal to any Map.Entry that has the same key and value.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * A read-only map entry whose equality, hash and text follow the Map.Entry contract; subclasses
 * give the key and the value.
 */
public abstract class BaseEntry implements Map.Entry {
    @Override
    public abstract Object getKey();

    @Override
    public abstract Object getValue();

    @Override
    public Object setValue(Object value) {
        // Always throws: an entry of this kind can't be changed through the entry.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) return false;
        Map.Entry that = (Map.Entry) other;
        return Objects.equals(getKey(), that.getKey()) && Objects.equals(getValue(), that.getValue());
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        Object value = getValue();
        // The XOR of both hashes, with null counted as 0, is the formula Map.Entry implementations
        // share, so equal entries from different maps hash alike; key "a" with value "a" hashes to
        // 0.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
