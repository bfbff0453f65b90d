/*
 * Base holder of a name for subclasses to build on.
 */
package unnamed;

/** A value known by a name, which may be null. */
public class NamedValue {
    public final String name;

    public NamedValue(String name) {
        this.name = name;
    }
}
