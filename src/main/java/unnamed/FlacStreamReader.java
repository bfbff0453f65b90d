/*
 * readHeaders answers true while packets are still headers, taking the sample rate from the
 * identification packet. It answers false at the first frame. preparePayload then turns each
 * frame's block-size code into its granule count, or -1 when it cannot.
 */
package unnamed;

/**
 * Reads FLAC out of Ogg: the first packet's STREAMINFO (sample rate), the other metadata blocks,
 * then frames, each worth its header's block size of granules.
 */
public final class FlacStreamReader extends StreamReader {

    @Override
    public boolean readHeaders(ParsableBytes packet, long position, SetupData setupData) throws ParserException {
        byte[] data = packet.data;
        if (packet.limit > 0 && (data[0] & 0xFF) == 0xFF) {
            // A frame's sync code: the headers are done.
            return false;
        }
        if (packet.limit > 0 && data[0] == 0x7F) {
            // 0x7F "FLAC", version, header count, "fLaC", then the STREAMINFO block from byte 13.
            if (packet.limit < 13 + 4 + 18) {
                // 35 bytes are needed: 13 of prefix, 4 of block header, and the first 18 bytes of
                // STREAMINFO, which hold the sample rate.
                throw ParserException.malformed("Invalid FLAC header", null);
            }
            int info = 17;
            // The sample rate is 20 bits from STREAMINFO byte 10; bytes 0x0A, 0xC4, 0x40 give
            // 40960 + 3136 + 4 = 44100.
            int rate = (data[info + 10] & 0xFF) << 12 | (data[info + 11] & 0xFF) << 4 | (data[info + 12] & 0xFF) >> 4;
            setupData.format = audioFormat("audio/flac", rate);
        }
        return true;
    }

    @Override
    public long preparePayload(ParsableBytes packet) {
        if (packet.limit < 3 || (packet.data[0] & 0xFF) != 0xFF) {
            return -1;
        }
        // The block-size code is the upper four bits of the frame's third byte.
        int code = (packet.data[2] & 0xFF) >> 4;
        if (code == 1) {
            return 192;
        }
        if (code >= 2 && code <= 5) {
            // Codes 2 to 5 double from 576: 2 gives 576 and 5 gives 4608.
            return 576L << (code - 2);
        }
        if (code >= 8) {
            // Codes 8 to 15 double from 256: 8 gives 256, 12 gives 4096 and 15 gives 32768.
            return 256L << (code - 8);
        }
        // Block sizes stored after the frame number are not read here.
        return -1;
    }
}
