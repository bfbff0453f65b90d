/*
 * populate peeks the 27 fixed header bytes and then segmentCount lacing bytes into scratch,
 * without moving the read position. skipToNextPage moves the read position forward one byte at a
 * time until the four capture bytes peek at it. PacketReader calls skipToNextPage, then populate,
 * then skips headerSize bytes before reading the body. The StreamInput overloads only unwrap its
 * input field.
 */
package unnamed;

import java.io.EOFException;

/**
 * The header of one Ogg page: its header type flags (0x01 continued packet, 0x02 first page, 0x04
 * last page; type and flags hold the same value), granule position, lacing values and the sizes of
 * header and body. populate peeks the header at the input's peek position.
 */
public final class PageHeader {
    /**
     * Compared against the first four header bytes read big-endian. These are the same bytes that
     * skipToNextPage matches one at a time.
     */
    private static final int CAPTURE_PATTERN = 0x4f676753;
    /**
     * 27 bytes: a 4-byte pattern, 1 version byte, 1 type byte, an 8-byte granule, 12 bytes skipped
     * below, and 1 segment count byte.
     */
    private static final int EMPTY_PAGE_HEADER_SIZE = 27;

    public int type;
    public int flags;
    public long granulePosition;
    public int segmentCount;
    public int headerSize;
    public int bodySize;
    /**
     * Sized 255 because the segment count is a single unsigned byte. Only the first segmentCount
     * entries belong to the current page.
     */
    public final int[] laces = new int[255];
    /**
     * 255 bytes covers both the 27-byte fixed part and the largest lacing table, so reset never
     * has to allocate.
     */
    private final ParsableBytes scratch = new ParsableBytes(255);

    /**
     * laces is not cleared here. Entries beyond segmentCount may still hold an earlier page's
     * values.
     */
    public void reset() {
        this.type = 0;
        this.flags = 0;
        this.granulePosition = 0;
        this.segmentCount = 0;
        this.headerSize = 0;
        this.bodySize = 0;
    }

    public boolean populate(StreamInput input, boolean quiet) throws MalformedStreamException {
        return populate(input.input, quiet);
    }

    /**
     * Peeks a page header. Without a page there (or with a version other than 0) it answers false
     * when quiet, else throws.
     */
    public boolean populate(PeekingExtractorInput input, boolean quiet) throws MalformedStreamException {
        // Reset first so bodySize is summed from zero and no value from the previous page survives
        // an early failure.
        reset();
        this.scratch.reset(EMPTY_PAGE_HEADER_SIZE);
        // The version byte is read only when the pattern matches, because the || chain
        // short-circuits.
        if (peek(input, this.scratch.data, EMPTY_PAGE_HEADER_SIZE) < EMPTY_PAGE_HEADER_SIZE
                || this.scratch.readUnsignedInt() != CAPTURE_PATTERN || this.scratch.readUnsignedByte() != 0) {
            if (quiet) {
                return false;
            }
            throw new MalformedStreamException("Not an Ogg page header");
        }
        this.type = this.scratch.readUnsignedByte();
        this.flags = this.type;
        this.granulePosition = this.scratch.readLittleEndianLong();
        // Stream serial number, page sequence number and checksum are not needed.
        this.scratch.skipBytes(12);
        this.segmentCount = this.scratch.readUnsignedByte();
        // Example: 3 lacing values give a 30-byte header.
        this.headerSize = EMPTY_PAGE_HEADER_SIZE + this.segmentCount;
        this.scratch.reset(this.segmentCount);
        // The lacing values follow the fixed part, so they are peeked next, into the start of
        // scratch after it is reset.
        if (peek(input, this.scratch.data, this.segmentCount) < this.segmentCount) {
            if (quiet) {
                return false;
            }
            throw new MalformedStreamException("Truncated Ogg page header");
        }
        for (int i = 0; i < this.segmentCount; i++) {
            this.laces[i] = this.scratch.readUnsignedByte();
            // Example: laces 255, 255, 10 give a body of 520 bytes.
            this.bodySize += this.laces[i];
        }
        return true;
    }

    public boolean skipToNextPage(StreamInput input, long limit) throws EOFException {
        return skipToNextPage(input.input, limit);
    }

    /**
     * Moves the input to the next page's capture pattern, found before limit (-1 for none); false
     * when there is none.
     */
    public boolean skipToNextPage(PeekingExtractorInput input, long limit) {
        byte[] pattern = new byte[4];
        // A limit of -1 means no bound. Otherwise a whole 4-byte pattern must fit before the
        // limit.
        while (limit == -1 || input.getPosition() + 4 <= limit) {
            // Each probe starts from the read position, so the peeks never drift ahead of the byte
            // being tested.
            input.resetPeekPosition();
            if (peek(input, pattern, 4) < 4) {
                // A short peek means the input has ended. The peek position is reset before
                // returning.
                input.resetPeekPosition();
                return false;
            }
            input.resetPeekPosition();
            if (pattern[0] == 'O' && pattern[1] == 'g' && pattern[2] == 'g' && pattern[3] == 'S') {
                return true;
            }
            // Advances one byte and retries, so the scan is byte by byte and finds a pattern at
            // any offset.
            input.skipFully(1);
        }
        return false;
    }

    /** Peeks up to length bytes into target; answers how many there were. */
    private static int peek(PeekingExtractorInput input, byte[] target, int length) {
        // Loops because one peek may return fewer bytes than asked for. -1 stops early, and the
        // caller compares the total with the length it wanted.
        int total = 0;
        while (total < length) {
            int read = input.peek(total, length - total, target);
            if (read == -1) {
                break;
            }
            total += read;
        }
        return total;
    }
}
