/*
 * A single-method interface that turns one value into another.
 */
package unnamed;

/** Maps one value to another. */
public interface MappingFunction {
    Object apply(Object value);
}
