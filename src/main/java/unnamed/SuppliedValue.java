/*
 * A mutable box for one untyped value, null until a caller sets it.
 */
package unnamed;

/** A fresh empty holder, as a supplier hands one out per call. */
public final class SuppliedValue {
    public Object value;
}
