/*
 * Keeps the position and time of the last seek and a released flag. After release, any further
 * seek throws, while release itself can be called again without harm. The three transport-stream
 * helpers are set once by the constructor.
 */
package unnamed;

/**
 * The extractor a plain extractor factory hands out. It keeps where reading is to restart and
 * refuses to seek once released.
 */
public class StreamExtractor implements Extractor {
    public long position;
    public long timeUs;
    public boolean released;

    // For a transport stream: the timestamp timeline and the factories of its payload and
    // subtitle readers; null for a plain extractor.
    public final SampleTimeline timeline;
    public final ReaderFactory readerFactory;
    public final SubtitleFactory subtitleFactory;

    public StreamExtractor() {
        this(null, null, null);
    }

    public StreamExtractor(SampleTimeline timeline, ReaderFactory readerFactory, SubtitleFactory subtitleFactory) {
        this.timeline = timeline;
        this.readerFactory = readerFactory;
        this.subtitleFactory = subtitleFactory;
    }

    @Override
    public void seek(long position, long timeUs) {
        // Checked before the fields change, so a refused seek leaves the old position and time in
        // place.
        if (this.released) {
            throw new IllegalStateException("Extractor released");
        }
        this.position = position;
        this.timeUs = timeUs;
    }

    @Override
    public void release() {
        // Sets a flag only; position and time keep their last values.
        this.released = true;
    }
}
