/*
 * Holds a byte array, stored without copying, together with a separate length that nothing checks
 * against the array.
 */
package unnamed;

public final class ByteArrayWithLength {
    public final byte[] bytes;
    public final int length;

    public ByteArrayWithLength(byte[] bytes, int length) {
        this.bytes = bytes;
        this.length = length;
    }
}
