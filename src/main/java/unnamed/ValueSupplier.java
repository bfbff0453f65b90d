/*
 * Single-method lambda target supplying an untyped value on demand.
 */
package unnamed;

/** Gives a value when asked (see DeferredListGetter). */
public interface ValueSupplier {
    Object get();
}
