/*
 * Mutable holder for three short values that are read and written directly.
 */
package unnamed;

public final class ShortTriple {
    public short first;
    public short second;
    public short third;
}
