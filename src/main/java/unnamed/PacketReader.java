/*
 * readPacket pulls pages through PageHeader and appends each packet's segments into packet,
 * growing its array when a packet exceeds the current capacity. currentSegmentIndex names the next
 * lacing entry on the current page, and -1 means a new page header must be read first. populated
 * marks that packet holds a complete packet, so the next call clears it before reading.
 * segmentCount is scratch space: packetSize writes it and readPacket reads it right after each
 * call.
 */
package unnamed;

import java.util.Arrays;

/** Reads an Ogg stream packet by packet, joining packets that go on over pages. */
public final class PacketReader {
    public final PageHeader pageHeader = new PageHeader();
    /**
     * 65025 is 255 segments of 255 bytes each, the largest body a single page can carry. A packet
     * spanning pages grows the array beyond this.
     */
    public final ParsableBytes packet = new ParsableBytes(new byte[65025], 0);
    public int currentSegmentIndex = -1;
    public boolean populated;
    private int segmentCount;

    /** Reads the next packet into packet; false at the end of the input. */
    public boolean readPacket(PeekingExtractorInput input) {
        if (this.populated) {
            this.populated = false;
            // reset(0) keeps the existing array, since 0 never exceeds its length, so a grown
            // capacity carries over to later packets.
            this.packet.reset(0);
        }
        while (!this.populated) {
            if (this.currentSegmentIndex < 0) {
                if (!this.pageHeader.skipToNextPage(input, -1) || !populateQuietly(input)) {
                    return false;
                }
                int segmentIndex = 0;
                int bytesToSkip = this.pageHeader.headerSize;
                // A continued packet whose start was not read is skipped.
                if ((this.pageHeader.type & 0x01) == 0x01 && this.packet.limit == 0) {
                    // packetSize(0) counts the orphaned tail's segments into segmentCount. With
                    // laces 255, 255, 10, 40 it returns 520 over 3 segments, so 520 bytes are
                    // skipped with the header and reading starts at segment 3.
                    bytesToSkip += packetSize(0);
                    segmentIndex += this.segmentCount;
                }
                if (!skip(input, bytesToSkip)) {
                    return false;
                }
                this.currentSegmentIndex = segmentIndex;
            }
            int size = packetSize(this.currentSegmentIndex);
            // This is the index just past the packet's last segment. It is used both to read the
            // final lace and to detect the page end.
            int segmentIndex = this.currentSegmentIndex + this.segmentCount;
            // A packet of size 0 (a lone 0 lace) adds nothing and leaves populated unset, so the
            // loop moves on to the next segment.
            if (size > 0) {
                int limit = this.packet.limit;
                if (this.packet.data.length < limit + size) {
                    this.packet.data = Arrays.copyOf(this.packet.data, limit + size);
                }
                if (!input.tryReadFully(this.packet.data, limit, size, true)) {
                    return false;
                }
                this.packet.setLimit(limit + size);
                // A packet ends on a lace below 255. A final lace of 255 means it continues on the
                // next page, so the loop keeps reading.
                this.populated = this.pageHeader.laces[segmentIndex - 1] != 255;
            }
            // Past the page's last lace, the next pass reads a fresh page header.
            this.currentSegmentIndex = segmentIndex == this.pageHeader.segmentCount ? -1 : segmentIndex;
        }
        return true;
    }

    /**
     * Turns a malformed header into false, so readPacket treats it the same as running out of
     * input.
     */
    private boolean populateQuietly(PeekingExtractorInput input) {
        try {
            return this.pageHeader.populate(input, true);
        } catch (MalformedStreamException e) {
            return false;
        }
    }

    private static boolean skip(PeekingExtractorInput input, int length) {
        long inputLength = input.getLength();
        // Refuses to skip past a known input length. An unknown length (-1) skips without this
        // check.
        if (inputLength != -1 && input.getPosition() + length > inputLength) {
            return false;
        }
        input.skipFully(length);
        return true;
    }

    /** The size of the packet from startSegmentIndex; segmentCount is left at the segments it spans. */
    private int packetSize(int startSegmentIndex) {
        this.segmentCount = 0;
        int size = 0;
        while (startSegmentIndex + this.segmentCount < this.pageHeader.segmentCount) {
            int segmentLength = this.pageHeader.laces[startSegmentIndex + this.segmentCount++];
            size += segmentLength;
            if (segmentLength != 255) {
                break;
            }
        }
        return size;
    }
}
