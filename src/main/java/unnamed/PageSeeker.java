/*
 * Ogg seeking contract. read packs three outcomes into one long: a non-negative byte position, -1
 * for done, or a lower value carrying the granule, so granule 0 arrives as -2.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

import java.io.EOFException;

/**
 * Seeks in an Ogg stream: read gives a byte position to read from, -1 when done, or the granule
 * found as -(granule + 2); createSeekIndex the stream's seek map (null when unknown).
 */
public interface PageSeeker {
    long read(StreamInput input) throws EOFException, MalformedStreamException;

    SeekMap createSeekIndex();

    void startSeek(long targetGranule);
}
