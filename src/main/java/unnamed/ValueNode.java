/*
 * Mutable single slot; value starts null and has no synchronization.
 */
package unnamed;

/** A node that holds one value. */
public class ValueNode {
    public Object value;
}
