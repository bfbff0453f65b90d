/*
 * readHeaders sets a 48 kHz Opus audio format for the identification header. It also accepts the
 * comment header and returns false for any other packet. preparePayload then turns each audio
 * packet's first byte into its length in 48 kHz samples.
 */
package unnamed;

/** Reads Opus out of Ogg: the OpusHead and OpusTags headers, then packets timed at 48 kHz. */
public final class SignatureStreamReader extends StreamReader {
    public static final byte[] SIGNATURE = {'O', 'p', 'u', 's', 'H', 'e', 'a', 'd'};
    private static final byte[] COMMENT_SIGNATURE = {'O', 'p', 'u', 's', 'T', 'a', 'g', 's'};

    /** Whether the data from its position starts with prefix; the position stays. */
    public static boolean startsWith(ParsableBytes data, byte[] prefix) {
        // Too few bytes left counts as no match, so the loop never reads past the data.
        if (data.bytesLeft() < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data.data[data.position + i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean readHeaders(ParsableBytes packet, long position, SetupData setupData) {
        if (startsWith(packet, SIGNATURE)) {
            setupData.format = audioFormat("audio/opus", 48000);
            return true;
        }
        return startsWith(packet, COMMENT_SIGNATURE);
    }

    /** The packet's duration from its TOC byte (frame size and count), in 48 kHz granules. */
    @Override
    public long preparePayload(ParsableBytes packet) {
        if (packet.limit == 0) {
            return -1;
        }
        int toc = packet.data[0] & 0xFF;
        int frames;
        // The low two bits give the frame count: 0 means one frame, 1 or 2 mean two frames, and 3
        // means the count is in the low six bits of the second byte.
        switch (toc & 0x3) {
            case 0:
                frames = 1;
                break;
            case 1:
            case 2:
                frames = 2;
                break;
            default:
                if (packet.limit < 2) {
                    return -1;
                }
                frames = packet.data[1] & 0x3F;
        }
        // The top five bits pick the frame length: 16 and above take 2.5 ms shifted by the low
        // bits, 12 to 15 take 10 or 20 ms, and the rest take 10, 20, 40 or 60 ms.
        int config = toc >> 3;
        int length = config & 0x3;
        long frameUs;
        if (config >= 16) {
            frameUs = 2500L << length;
        } else if (config >= 12) {
            frameUs = 10000L << (length & 0x1);
        } else if (length == 3) {
            frameUs = 60000L;
        } else {
            frameUs = 10000L << length;
        }
        // For toc 0x78: one frame, config 15 and length 3, so 10000 << 1 is 20000 us, and 1 *
        // 20000 * 48000 / 1000000 is 960.
        return frames * frameUs * 48000L / 1000000L;
    }
}
