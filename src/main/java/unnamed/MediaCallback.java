/*
 * Lists the calls that one object answers in two roles, so a caller uses only the calls for its
 * own role. Nothing here ties the two sets together.
 */
package unnamed;

/**
 * The media roles of a MultiHolder: a transport-stream payload reader fed by an RTP depacketizer
 * (feed, consume, seekTo, onSeek) and a pass-through section reader (prepare, queueSample).
 */
public interface MediaCallback {

    /** Creates the reader's tracks on output. */
    void feed(ExtractorOutput output, int trackId);

    /** The first packet arrived with this timestamp. */
    void onSeek(long timestamp);

    void consume(int flags, long timeUs, ParsableBytes data, boolean isLast) throws ParserException;

    void seekTo(long nextTimestamp, long timeUs);

    void prepare(SampleTimeline timeline, ExtractorOutput output, TrackIdGenerator idGenerator);

    void queueSample(ParsableBytes data);
}
