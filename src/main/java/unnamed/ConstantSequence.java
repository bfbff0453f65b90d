/*
 * Holds an array of values given once; the array is stored as passed, not copied.
 */
package unnamed;

/** A fixed sequence of values (see ConstantSequences.EMPTY). */
public final class ConstantSequence {
    public final Object[] values;

    public ConstantSequence(Object[] values) {
        this.values = values;
    }
}
