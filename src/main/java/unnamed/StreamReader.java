/*
 * Base for Ogg codec readers. Subclasses say how many granules a payload packet holds and read
 * header packets into setupData. The shared fields track the read state, granule position and the
 * outputs that were set. reset picks the state to restart in, and audioFormat builds the track
 * format that subclasses use.
 */
package unnamed;

/**
 * Reads one codec's packets out of an Ogg stream (see ContainerExtractor): its headers first, then
 * payload packets, each worth a number of granules. state: 0 reading headers, 1 skipping to the
 * payload, 2 reading payload, 3 ended.
 */
public abstract class StreamReader {
    public final PacketReader packetReader = new PacketReader();
    public ExtractorOutput extractorOutput;
    public SampleOutput trackOutput;
    public CodecSeeker seeker;
    public SetupData setupData = new SetupData();
    public int state;
    public int sampleRate;
    public long targetGranule = -1;
    public long currentGranule;
    public long lengthOfReadPacket;
    public long payloadStartPosition;
    public boolean seekMapSet;
    public boolean formatSet;

    /** Starts over: with headerData from the headers, else from the payload. */
    public void reset(boolean headerData) {
        // A full reset drops setupData and returns to reading headers; otherwise state 1 keeps the
        // headers already parsed and skips ahead to the payload.
        if (headerData) {
            this.setupData = new SetupData();
            this.payloadStartPosition = 0;
            this.state = 0;
        } else {
            this.state = 1;
        }
        // Both paths clear the seek target back to -1, as at construction, and restart the granule
        // count at 0.
        this.targetGranule = -1;
        this.currentGranule = 0;
    }

    /**
     * After a seek, the granule count continues from where the seek landed instead of from 0.
     */
    public void onSeekEnd(long currentGranule) {
        this.currentGranule = currentGranule;
    }

    /** The granules the payload packet holds, or -1 to skip it. */
    public abstract long preparePayload(ParsableBytes packet);

    /** Reads a header packet into setupData; false when the packet is no header (the first payload). */
    public abstract boolean readHeaders(ParsableBytes packet, long position, SetupData setupData) throws ParserException;

    /** A format of the codec's MIME type at the sample rate. */
    public static MediaTrackFormat audioFormat(String mimeType, int sampleRate) {
        MediaFormatBuilder builder = new MediaFormatBuilder();
        // The container is always Ogg; only the sample MIME type and rate change.
        builder.containerMimeType = "audio/ogg";
        builder.sampleMimeType = mimeType;
        builder.sampleRate = sampleRate;
        return builder.build();
    }
}
