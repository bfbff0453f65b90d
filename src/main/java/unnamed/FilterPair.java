/*
 * Holds two values set once at construction; both are typed Object, so users cast them back to the
 * types named above.
 */
package unnamed;

/**
 * What a filter row of a category grid works on: first is the GridFragment whose filters change,
 * second the ArrayObjectAdapter holding the row's values.
 */
public final class FilterPair {

    public final Object first;
    public final Object second;

    public FilterPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
