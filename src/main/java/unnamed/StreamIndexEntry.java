/*
 * A SampleEntry subtype that adds nothing to its base.
 */
package unnamed;

/**
 * One payload extension of an ASF extended stream, as the header lists it (see SampleEntry).
 */
public final class StreamIndexEntry extends SampleEntry {
    public StreamIndexEntry(byte type, int size) {
        super(type, size);
    }
}
