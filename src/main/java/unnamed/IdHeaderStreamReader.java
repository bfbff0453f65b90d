/*
 * Sorts Ogg packets into Vorbis headers and audio packets by the low bit of the first byte, taking
 * the sample rate and short block size from the identification header.
 */
package unnamed;

/**
 * Reads Vorbis out of Ogg: the identification header (sample rate, block sizes), the comment and
 * setup headers, then audio packets, each taken as half a short block of granules.
 */
public final class IdHeaderStreamReader extends StreamReader {
    public int blockSize0;

    @Override
    public boolean readHeaders(ParsableBytes packet, long position, SetupData setupData) throws ParserException {
        if (packet.limit == 0 || (packet.data[0] & 0x01) == 0) {
            // Audio packets have the lowest bit of their first byte clear.
            return false;
        }
        if (packet.data[0] == 1) {
            // Byte 28 is read below, so a header shorter than 29 bytes is rejected first.
            if (!CursorUtil.verifyHeader(1, packet, false) || packet.limit < 29) {
                throw ParserException.malformed("Invalid Vorbis identification header", null);
            }
            // The sample rate is a little-endian 32-bit value in bytes 12 to 15.
            int rate = (packet.data[12] & 0xFF) | (packet.data[13] & 0xFF) << 8 | (packet.data[14] & 0xFF) << 16 | (packet.data[15] & 0xFF) << 24;
            // The low four bits are an exponent: a value of 8 gives blockSize0 = 256.
            this.blockSize0 = 1 << (packet.data[28] & 0x0F);
            setupData.format = audioFormat("audio/vorbis", rate);
        }
        // Comment and setup headers also return true, but nothing is read from them.
        return true;
    }

    @Override
    public long preparePayload(ParsableBytes packet) {
        // Empty packets and header packets (odd first byte) give -1, meaning no audio payload.
        if (packet.limit == 0 || (packet.data[0] & 0x01) != 0) {
            return -1;
        }
        // With blockSize0 = 256, each audio packet counts as 128 granules.
        return this.blockSize0 / 2;
    }
}
