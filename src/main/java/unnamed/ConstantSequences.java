/*
 * Holds one shared empty sequence; the private constructor stops anyone creating instances.
 */
package unnamed;

/** Shared constant sequences. */
public final class ConstantSequences {
    public static final ConstantSequence EMPTY = new ConstantSequence(new Object[0]);

    private ConstantSequences() {
    }
}
