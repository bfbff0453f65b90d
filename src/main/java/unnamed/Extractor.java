/*
 * Contract for an extractor: sniff or canRead decides whether the input is this format, init hands
 * over the output, read is called until it reports the end, seek restarts, and release ends the
 * extractor's use.
 */
package unnamed;

/**
 * Reads one container format into tracks. Seeking restarts reading at a byte position for a time;
 * release frees what the extractor holds.
 */
public interface Extractor {

    void seek(long position, long timeUs);

    // Reading, for extractors that read on their own: sniff tells whether the input is this
    // format, init hands over the output, read goes on (0 more to read, 1 seek to position's
    // offset, -1 end of input).
    default boolean sniff(PeekingExtractorInput input) throws java.io.IOException {
        return false;
    }

    default void init(ExtractorOutput output) {
    }

    // Whether the extractor can read the input: what sniff tells, short of an error.
    default boolean canRead(PeekingExtractorInput input) throws java.io.IOException {
        return sniff(input);
    }

    default int read(PeekingExtractorInput input, PayloadReader position) throws java.io.IOException {
        // Without an override, read reports end of input at once, and since sniff defaults to
        // false, canRead never accepts anything.
        return -1;
    }

    void release();
}
