/*
 * Holds one image's timing and byte location, fixed at construction.
 */
package unnamed;

/**
 * Where an image sits in a file: its presentation time, the offsets of the image box and of its
 * data, and the data's length (see HeicExtractor). A metadata entry of the image's format.
 */
public final class ImageEntry implements MetadataEntry {
    public final long presentationTimeUs;
    public final long boxOffset;
    public final long durationUs;
    public final long dataOffset;
    public final long dataLength;

    /**
     * The argument order is time, box offset, duration, data offset, length: duration sits between
     * the two offsets, so callers must not pass offsets next to each other. Nothing is checked.
     */
    public ImageEntry(long presentationTimeUs, long boxOffset, long durationUs, long dataOffset, long dataLength) {
        this.presentationTimeUs = presentationTimeUs;
        this.boxOffset = boxOffset;
        this.durationUs = durationUs;
        this.dataOffset = dataOffset;
        this.dataLength = dataLength;
    }
}
