/*
 * Plain holder without checks: totalSize is not derived from backing, so code that changes backing
 * must keep it in step.
 */
package unnamed;

import java.util.Map;

/**
 * Values grouped under keys: backing maps each key to the collection of its values, and
 * totalSize is the number of values in all of them.
 */
public class ValueGroups {
    public final Map backing;
    public int totalSize;

    public ValueGroups(Map backing) {
        this.backing = backing;
    }
}
