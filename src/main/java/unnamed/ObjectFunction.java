/*
 * Single-method mapping from one object to another, untyped.
 */
package unnamed;

/** A function of one object. */
public interface ObjectFunction {
    Object apply(Object value);
}
