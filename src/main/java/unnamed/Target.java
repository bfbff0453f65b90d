/*
 * One method that receives a group's pending value when the group applies it.
 */
package unnamed;

/** A target that a group applies its pending value to. */
public interface Target {
    void apply(Object value);
}
