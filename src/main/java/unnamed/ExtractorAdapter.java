/*
 * Counts transport stream packets without parsing their payloads. init stores the output and read
 * consumes exactly one packet per call, bumping the count for its program id. seek clears the
 * counts and records the time, and release drops the output.
 */
package unnamed;

/**
 * Reads an MPEG transport stream packet by packet (188 bytes, starting with the sync byte 0x47)
 * and keeps count of the packets per program id; a packet without sync is skipped byte by byte
 * until the stream syncs again. mode is the stream mode the caller chose. A packetSize above 188
 * (192 in a Blu-ray M2TS file) puts a header of the difference before each packet.
 */
public final class ExtractorAdapter implements Extractor {
    public static final int PACKET_SIZE = 188;

    public final int mode;
    /**
     * Keyed by 13-bit program id; SparseIntArray gives 0 for an absent key, so the first packet of
     * an id stores 1.
     */
    public final android.util.SparseIntArray packetCounts = new android.util.SparseIntArray();
    public ExtractorOutput output;
    public long packets;
    public long lastSeekTimeUs;
    public final int packetSize;
    public final int flags;
    public final ActivityCallback subtitleParserFactory;
    public final SampleTimeline timestampAdjuster;
    public final PayloadReaderFactory payloadReaderFactory;
    // How far reads look for timestamps, in bytes.
    public final int timestampSearchBytes;
    /**
     * One packet of scratch space reused by every read; a leading header is read into its start
     * and then overwritten by the packet.
     */
    private final byte[] packet = new byte[PACKET_SIZE];

    public ExtractorAdapter(int mode) {
        // Defaults: no flags or helpers, a 600-packet timestamp window (600 × 188 = 112800 bytes),
        // and plain 188-byte packets.
        this(mode, 0, null, null, null, 600 * PACKET_SIZE, PACKET_SIZE);
    }

    public ExtractorAdapter(int mode, int flags, ActivityCallback subtitleParserFactory, SampleTimeline timestampAdjuster,
            PayloadReaderFactory payloadReaderFactory, int timestampSearchBytes, int packetSize) {
        this.mode = mode;
        this.flags = flags;
        this.subtitleParserFactory = subtitleParserFactory;
        this.timestampAdjuster = timestampAdjuster;
        this.payloadReaderFactory = payloadReaderFactory;
        this.timestampSearchBytes = timestampSearchBytes;
        this.packetSize = packetSize;
    }

    public void init(ExtractorOutput output) {
        this.output = output;
    }

    // 0 after a packet was read, -1 at the end of input.
    public int read(PeekingExtractorInput input, PayloadReader position) throws ParserException {
        // The packet's header, when it has one, comes before its sync byte.
        if (packetSize > PACKET_SIZE && !input.tryReadFully(packet, 0, packetSize - PACKET_SIZE, true)) {
            // With packetSize 192, four header bytes are consumed before the sync search; running
            // out of input there ends with -1.
            return -1;
        }
        while (true) {
            // An unknown length (-1) counts as unlimited, so only a failed byte read stops a
            // stream of unknown size.
            long left = input.getLength() == -1 ? Long.MAX_VALUE : input.getLength() - input.getPosition();
            if (left < PACKET_SIZE || !input.tryReadFully(packet, 0, 1, true)) {
                return -1;
            }
            if (packet[0] == 0x47) {
                break;
            }
        }
        if (!input.tryReadFully(packet, 1, PACKET_SIZE - 1, true)) {
            return -1;
        }
        // The program id is the low 5 bits of byte 1 followed by all of byte 2; for example 0x41,
        // 0x00 gives 1 << 8 = 256.
        int pid = ((packet[1] & 0x1F) << 8) | (packet[2] & 0xFF);
        packetCounts.put(pid, packetCounts.get(pid) + 1);
        packets++;
        if (position != null) {
            // The position handed back is just past this packet, where the next read starts.
            position.position = input.getPosition();
        }
        return 0;
    }

    @Override
    public void seek(long position, long timeUs) {
        packetCounts.clear();
        lastSeekTimeUs = timeUs;
    }

    /**
     * Unlike seek, this keeps the counts gathered so far.
     */
    public void onSeek(long timeUs) {
        lastSeekTimeUs = timeUs;
    }

    @Override
    public void release() {
        output = null;
    }
}
