/*
 * The negative encoding keeps granule results apart from positions and from -1: granule 0 comes
 * back as -2 and granule 5 as -7.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

import java.io.EOFException;

/**
 * How a stream reader seeks: read gives a byte position to read from, -1 when done, or the
 * granule found as -(granule + 2); createSeekMap the stream's seek map; startSeek a target.
 */
public interface CodecSeeker {
    long read(PeekingExtractorInput input) throws EOFException, ParserException;

    SeekMap createSeekMap();

    void startSeek(long targetGranule);
}
