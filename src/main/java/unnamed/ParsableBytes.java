/*
 * Reads advance position. Reads do not check limit, so only the array bounds stop an overread;
 * setPosition and setLimit do check their bounds. Multi-byte reads rely on Java evaluating
 * operands left to right to fix the byte order.
 */
package unnamed;

import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A byte array with a read position and a limit; multi-byte values are read big-endian unless the
 * method says otherwise.
 */
public final class ParsableBytes {
    /**
     * reset and ensureCapacity may replace this array, so a caller must reread data after calling
     * them, not keep an old reference.
     */
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBytes() {
        this.data = new byte[0];
    }

    public ParsableBytes(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public ParsableBytes(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public ParsableBytes(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    // Replaces the data with an array of at least this size and rewinds.
    public void reset(int limit) {
        // The current array is kept when it already holds limit bytes, and its old contents stay.
        // Only a smaller array is swapped for a new zeroed one.
        reset(limit, this.data.length < limit ? new byte[limit] : this.data);
    }

    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void ensureCapacity(int capacity) {
        // Copies the old contents into the larger array. position and limit do not change.
        if (capacity > this.data.length) this.data = Arrays.copyOf(this.data, capacity);
    }

    public int bytesLeft() {
        return this.limit - this.position;
    }

    public int capacity() {
        return this.data.length;
    }

    public void setPosition(int position) {
        // position may equal limit, meaning nothing is left, but may not pass it or go below 0.
        Check.checkArgument(position >= 0 && position <= this.limit);
        this.position = position;
    }

    public void setLimit(int limit) {
        // limit is bounded by the array length, not by position, so it may fall below the current
        // position.
        Check.checkArgument(limit >= 0 && limit <= this.data.length);
        this.limit = limit;
    }

    public void skipBytes(int count) {
        // A negative count moves back. Either direction fails in setPosition when it leaves 0 to
        // limit.
        setPosition(this.position + count);
    }

    // Copies length bytes into dest starting at offset.
    public void readBytes(int offset, int length, byte[] dest) {
        // No limit check: only the source and destination array bounds stop an overread.
        System.arraycopy(this.data, this.position, dest, offset, length);
        this.position += length;
    }

    // The unsigned 16-bit value at position + offset, without moving the position.
    public int peekUnsignedShort(int offset, ByteOrder order) {
        int a = this.data[this.position + offset] & 0xFF;
        int b = this.data[this.position + offset + 1] & 0xFF;
        // Example: bytes 0x12, 0x34 give 0x1234 big-endian and 0x3412 little-endian.
        return order == ByteOrder.LITTLE_ENDIAN ? (b << 8) | a : (a << 8) | b;
    }

    public int readUnsignedByte() {
        return this.data[this.position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // The left read runs first, so the first byte becomes the high byte.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public long readUnsignedInt() {
        // Each byte is widened to long before shifting, so a top byte of 0x80 gives 2147483648,
        // not a negative value.
        return ((long) readUnsignedByte() << 24) | ((long) readUnsignedByte() << 16) | ((long) readUnsignedByte() << 8) | readUnsignedByte();
    }

    public long readLittleEndianUnsignedInt() {
        // Lowest byte first. The int first operand widens to long when it is or-ed with the long
        // terms.
        return readUnsignedByte() | ((long) readUnsignedByte() << 8) | ((long) readUnsignedByte() << 16) | ((long) readUnsignedByte() << 24);
    }

    public int readInt() {
        // The cast keeps the low 32 bits, so bytes FF FF FF FF give -1.
        return (int) readUnsignedInt();
    }

    public long readLong() {
        // High word first. Both halves are unsigned, so the low word cannot smear sign bits into
        // the high one.
        return (readUnsignedInt() << 32) | readUnsignedInt();
    }

    public long readLittleEndianLong() {
        // Low word first, the mirror order of readLong.
        return readLittleEndianUnsignedInt() | (readLittleEndianUnsignedInt() << 32);
    }

    public String readString(int length) {
        // length counts bytes, not characters. A multi-byte UTF-8 character cut at the end decodes
        // to a replacement character.
        String s = new String(this.data, this.position, length, StandardCharsets.UTF_8);
        this.position += length;
        return s;
    }
}
