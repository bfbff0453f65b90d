/*
 * Holds a track's values exactly as given, except for stripeBits, which is derived from a byte
 * count.
 */
package unnamed;

// Per-track parameters; stripeCount, stripeRows and stripeSize drive descrambling.
public final class TrackDescrambleInfo {
    public final int type;
    public final int width;
    public final int height;
    public final int rotation;
    /**
     * stripeBits is stripeSizeBytes times 8, so 4 bytes give 32. It is independent of stripeSize,
     * which descramble uses as its block size.
     */
    public final int stripeBits;
    public final int flags;
    public final byte[] key;
    public final int stripeCount;
    /**
     * descramble requires stripeRows * stripeCount to equal the sample length, and steps
     * stripeRows / stripeSize source blocks per column.
     */
    public final int stripeRows;
    public final int stripeSize;

    public TrackDescrambleInfo(int type, int width, int height, int rotation,
            int stripeSizeBytes, int flags, byte[] key, int stripeCount, int stripeRows, int stripeSize) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.stripeBits        = stripeSizeBytes * 8;
        this.flags = flags;
        this.key = key;
        this.stripeCount = stripeCount;
        this.stripeRows = stripeRows;
        this.stripeSize = stripeSize;
    }
}
