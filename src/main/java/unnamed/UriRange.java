/*
 * Immutable value; for example, start 100 with length -1 covers byte 100 through the end of the
 * resource.
 */
package unnamed;

/** A byte range of a resource: a URI relative to a base, the start and the length (-1 to the end). */
public final class UriRange {
    public final String referenceUri;
    public final long start;
    public final long length;

    public UriRange(String referenceUri, long start, long length) {
        this.referenceUri = referenceUri;
        this.start = start;
        this.length = length;
    }
}
