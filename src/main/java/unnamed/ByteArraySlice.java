/*
 * Names a window onto a byte array without copying it.
 */
package unnamed;

/** A range of a byte array: from offset, limit bytes long. */
public final class ByteArraySlice {
    public final int offset;
    public final int limit;
    public final byte[] array;

    public ByteArraySlice(int offset, int limit, byte[] array) {
        this.offset = offset;
        this.limit = limit;
        this.array = array;
    }
}
