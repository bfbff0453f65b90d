/*
 * Holds two bounds of any type; nothing here compares or orders them.
 */
package unnamed;

/** A range between two bounds; it is empty when they are equal. */
public final class Range {
    public final Object lowerBound;
    public final Object upperBound;

    public Range(Object lowerBound, Object upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public String toString() {
        // Prints as, for example, 1..5; a null bound prints as null.
        return lowerBound + ".." + upperBound;
    }
}
