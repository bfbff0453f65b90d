/*
 * A CodecSeeker that does nothing: read always answers -1, and startSeek ignores its target.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

/** The seeker of a stream of unknown length: it never seeks, and the stream is unseekable. */
public final class FixedSeeker implements CodecSeeker {
    public final int kind;

    public FixedSeeker(int kind) {
        this.kind = kind;
    }

    @Override
    public long read(PeekingExtractorInput input) {
        return -1;
    }

    @Override
    public SeekMap createSeekMap() {
        // The duration passed is a fixed constant, and the returned map reports that seeking is
        // impossible.
        return new SeekMap.Unseekable(-9223372036854775807L);
    }

    @Override
    public void startSeek(long targetGranule) {
    }
}
