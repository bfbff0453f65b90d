/*
 * Serves as a cache key for a named request, so the same name with the same headers, params and
 * extras finds the same entry. The constructor wraps each HashMap with MapWrapper.of, and equals
 * and hashCode then compare the wrappers.
 */
package unnamed;

import java.util.HashMap;
import java.util.Objects;

public final class RequestCacheKey {
    public final MapWrapper extras;
    public final MapWrapper headers;
    public final String name;
    public final MapWrapper params;

    public RequestCacheKey(String name, HashMap headers, HashMap params, HashMap extras) {
        this.name = name;
        // Equality of two keys rests on how MapWrapper compares the maps it wraps.
        this.headers = MapWrapper.of(headers);
        this.params = MapWrapper.of(params);
        this.extras = MapWrapper.of(extras);
    }

    /**
     * Two keys match only when the name and all three wrapped maps are equal; Objects.equals lets
     * null fields compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestCacheKey)) {
            return false;
        }
        RequestCacheKey cacheKey = (RequestCacheKey) obj;
        return Objects.equals(this.name, cacheKey.name) && Objects.equals(this.headers, cacheKey.headers) && Objects.equals(this.params, cacheKey.params) && Objects.equals(this.extras, cacheKey.extras);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so the two stay consistent; change
        // them together.
        return Objects.hash(new Object[]{this.name, this.headers, this.params, this.extras});
    }
}
