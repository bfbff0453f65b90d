package unnamed;

/**
 * One index specifier of an ASF extended stream: the index type (first GUID byte) and its count.
 */
public final class StreamIndexEntry {
    public final byte type;
    public final int count;

    public StreamIndexEntry(byte type, int count) {
        this.type = type;
        this.count = count;
    }
}
