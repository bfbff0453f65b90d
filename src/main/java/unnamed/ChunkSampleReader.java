/*
 * Callers use open first to check the input, then attach once, then readSample repeatedly. Each
 * readSample call consumes one eight-byte box header and sets position to where that box ends, so
 * the box's body is skipped rather than read.
 */
package unnamed;

/**
 * Reads the boxes of an ISO media file (the image data of a HEIF file): open checks the file-type
 * box, attach hands over the output, and readSample walks box by box to the end. The boxes hold
 * no track that is played here, so the output gets no tracks and no seeking.
 */
public final class ChunkSampleReader {
    public final FixedArray sorting;
    public final int flags;
    public ExtractorOutput output;
    /**
     * Reused scratch for each box header; only its first four bytes, the size, are used.
     */
    private final byte[] header = new byte[8];

    public ChunkSampleReader(FixedArray sorting, int flags) {
        this.sorting = sorting;
        this.flags = flags;
    }

    public boolean open(PeekingExtractorInput input) {
        return BundleFactory.checkHeader(input, false);
    }

    public void attach(ExtractorOutput output) {
        this.output = output;
        output.endTracks();
        output.seekMap(new SeekMapImpl(-9223372036854775807L));
    }

    public void seek(long position, long timeUs) {
    }

    /** Skips one box: 0 while boxes remain, -1 at the end of the input. */
    public int readSample(PeekingExtractorInput input, PayloadReader position) {
        // With end of input allowed, a clean end before a header returns false instead of
        // throwing, and the walk stops.
        if (!input.tryReadFully(this.header, 0, 8, true)) {
            return -1;
        }
        // Big-endian 32-bit size from the first four bytes; for example 00 00 00 18 gives 24.
        long size = ((this.header[0] & 0xFFL) << 24) | ((this.header[1] & 0xFFL) << 16) | ((this.header[2] & 0xFFL) << 8) | (this.header[3] & 0xFFL);
        // A size below 8 cannot even cover its own header, so reading stops.
        if (size < 8) {
            return -1;
        }
        // The input is already past the header, so adding size - 8 lands on the box's end: a
        // 24-byte box at offset 100 leaves the input at 108, and the next read starts at 124.
        position.position = input.getPosition() + size - 8;
        return 1;
    }
}
