/*
 * Holds two fixed flags; the values cannot change after construction.
 */
package unnamed;

/** Two flags of a parser's settings; DEFAULT has both off. */
public final class BooleanPair {
    public static final BooleanPair DEFAULT = new BooleanPair(false, false);

    public final boolean first;
    public final boolean second;

    public BooleanPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
