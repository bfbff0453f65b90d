/*
 * Wraps a model as a cache key that compares by value.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/** A cache key that is the model itself; two keys are equal when their models are. */
public final class ModelKey {
    public final Object model;

    public ModelKey(Object model) {
        this.model = model;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ModelKey)) return false;
        Object other = ((ModelKey) o).model;
        // Arrays compare by identity in their own equals, so byte arrays are compared by content
        // here: two separate {1,2} arrays are equal.
        return model instanceof byte[] && other instanceof byte[] ? Arrays.equals((byte[]) model, (byte[]) other) : Objects.equals(model, other);
    }

    @Override
    public int hashCode() {
        // The hash follows equals, so equal byte contents give equal hashes.
        return model instanceof byte[] ? Arrays.hashCode((byte[]) model) : Objects.hashCode(model);
    }
}
