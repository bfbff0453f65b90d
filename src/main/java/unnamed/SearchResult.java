/*
 * Carries one step of a timestamp search. Type tells whether the target was found at offset, or
 * lies before or after the frame there, and so which way to look next.
 */
package unnamed;

/**
 * Where a searched timestamp lies: type 0 found at offset, -1 before the frame at offset (search
 * earlier), -2 after it (search later); timestamp is the frame's, or C.TIME_UNSET when found.
 */
public final class SearchResult {
    public final long timestamp;
    public final long offset;
    public final int type;

    public SearchResult(long timestamp, long offset, int type) {
        this.timestamp = timestamp;
        this.offset = offset;
        this.type = type;
    }
}
