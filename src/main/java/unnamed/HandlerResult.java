/*
 * Three final fields; data is held by reference, and offset and length mark the slice of it that
 * was used.
 */
package unnamed;

/** A handler's result: its data, the offset and the length used. */
public final class HandlerResult {
    public final byte[] data;
    public final int offset;
    public final int length;

    public HandlerResult(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
