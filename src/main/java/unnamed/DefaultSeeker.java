/*
 * Adapts an OggPageSeeker to the CodecSeeker interface by passing each call straight to the page
 * seeker. read first wraps the peeking input in a StreamInput.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

import java.io.EOFException;

/** A stream reader's seeker over a stream of known length: the Ogg page seeker on its packets. */
public final class DefaultSeeker implements CodecSeeker {
    public final OggPageSeeker pageSeeker;

    public DefaultSeeker(StreamReader streamReader, long dataStart, long dataEnd, long firstPageSize, long firstPageGranule, boolean isLastPage) {
        // The stream reader and bounds go unchanged to the page seeker, and this class keeps no
        // other state.
        this.pageSeeker = new OggPageSeeker(streamReader, dataStart, dataEnd, firstPageSize, firstPageGranule, isLastPage);
    }

    @Override
    public long read(PeekingExtractorInput input) throws EOFException, ParserException {
        // A new wrapper is made on every call, so none outlives a single read.
        return this.pageSeeker.read(new StreamInput(input));
    }

    @Override
    public SeekMap createSeekMap() {
        return this.pageSeeker.createSeekIndex();
    }

    @Override
    public void startSeek(long targetGranule) {
        this.pageSeeker.startSeek(targetGranule);
    }
}
