/*
 * Holds the source it was built on in a final field for subclasses.
 */
package unnamed;

/** A reader over a source, which it passes reads on to. */
public abstract class BaseReader {
    public final Source source;

    public BaseReader(Source source) {
        this.source = source;
    }
}
