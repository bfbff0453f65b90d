/*
 * A plain value pair set once at construction; the class is not final, so it may be extended.
 */
package unnamed;

/**
 * One extension a stream's payloads carry in their headers: its type (the first byte of its
 * GUID) and the size of its data, 65535 where each payload gives the size itself.
 */
public class SampleEntry {
    public final byte type;
    public final int size;

    public SampleEntry(byte type, int size) {
        this.type = type;
        this.size = size;
    }
}
