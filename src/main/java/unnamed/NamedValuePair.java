/*
 * Pairs a name, kept in g, with a value; both are set once, at construction.
 */
package unnamed;

/**
 * A named value: h is the value.
 */
public final class NamedValuePair {
    public final String g;
    public final Object h;

    public NamedValuePair(String name, Object value) {
        this.g = name;
        this.h = value;
    }
}
