/*
 * BaseReader subclass that only passes its Source to the superclass constructor.
 */
package unnamed;

public final class WrappedReader extends BaseReader {

    public WrappedReader(Source source) {
        super(source);
    }
}
