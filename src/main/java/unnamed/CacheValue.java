/*
 * Metadata values are held as raw bytes, so every read and compare works on byte content: get
 * decodes an 8-byte entry back into a long, create merges edits into a fresh map, and equals and
 * hashCode compare entries by array content rather than by array identity.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The metadata of a cached resource: named byte values (longs are stored as 8 bytes big-endian,
 * strings as UTF-8). Immutable; FACTORY is the empty value, and create returns a copy with a set
 * of edits (a FormatHolder of kind 13) applied.
 */
public final class CacheValue {
    public static final CacheValue FACTORY = new CacheValue(Collections.emptyMap());

    public final Map<String, byte[]> values;
    private int hash;

    public CacheValue(Map<String, byte[]> values) {
        // Wraps the given map as a read-only view without copying it, so the caller must not
        // change that map afterwards.
        this.values = Collections.unmodifiableMap(values);
    }

    /** This value with the edits applied: removals first, then the new values. */
    public CacheValue create(FormatHolder edits) {
        HashMap<String, byte[]> copy = new HashMap<>(this.values);
        for (String name : edits.removed) copy.remove(name);
        for (Map.Entry<String, Object> entry : edits.edited.entrySet()) {
            copy.put(entry.getKey(), toBytes(entry.getValue()));
        }
        // When the edits leave every entry as it was, the same instance comes back instead of an
        // equal copy.
        return sameAs(copy) ? this : new CacheValue(copy);
    }

    public Set<Map.Entry<String, byte[]>> entrySet() {
        return this.values.entrySet();
    }

    public long get(String name, long defaultValue) {
        byte[] bytes = this.values.get(name);
        // A missing name, or an entry that is not 8 bytes long such as a UTF-8 string, gives
        // defaultValue.
        if (bytes == null || bytes.length != 8) return defaultValue;
        long value = 0;
        // Reads big-endian: the bytes 0,0,0,0,0,0,1,44 become (1 << 8) | 44 = 300.
        for (byte b : bytes) value = (value << 8) | (b & 0xFF);
        return value;
    }

    public static byte[] toBytes(Object value) {
        if (value instanceof Long) {
            long v = (Long) value;
            byte[] bytes = new byte[8];
            // Fills from the last byte back, so 300 puts 1 in bytes[6] and 44 in bytes[7]; the
            // unsigned shift lets a negative long also fill exactly 8 bytes.
            for (int i = 7; i >= 0; i--) {
                bytes[i] = (byte) v;
                v >>>= 8;
            }
            return bytes;
        }
        if (value instanceof String) return ((String) value).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // A byte array is stored as given, not copied; any other type, null included, throws.
        if (value instanceof byte[]) return (byte[]) value;
        throw new IllegalArgumentException("Unsupported metadata value: " + value);
    }

    private boolean sameAs(Map<String, byte[]> other) {
        // Sizes must match first; then each key here must map to equal bytes there, and a missing
        // key gives null and so no match.
        if (this.values.size() != other.size()) return false;
        for (Map.Entry<String, byte[]> entry : this.values.entrySet()) {
            if (!Arrays.equals(entry.getValue(), other.get(entry.getKey()))) return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof CacheValue && sameAs(((CacheValue) obj).values));
    }

    @Override
    public int hashCode() {
        // Computed once and cached; the sum over entries does not depend on map order, so equal
        // values hash alike, though a sum of exactly 0 is recomputed on each call.
        if (this.hash == 0) {
            int result = 0;
            for (Map.Entry<String, byte[]> entry : this.values.entrySet()) {
                result += entry.getKey().hashCode() ^ Arrays.hashCode(entry.getValue());
            }
            this.hash = result;
        }
        return this.hash;
    }
}
