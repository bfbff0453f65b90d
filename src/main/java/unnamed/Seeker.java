/*
 * Three operations on a seeker for a stream read in pages: the next read position, the seek map,
 * and the seek time to aim for.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

/**
 * Seeks within a stream read page by page: nextSeekPosition gives a byte position to read from,
 * -1 when none, or a found time encoded as -(time + 2).
 */
public interface Seeker {
    /**
     * Example: a return of -5002 means time 5000 was found; -1 never collides, as -(time + 2) is
     * at most -2 for non-negative times.
     */
    long nextSeekPosition(PeekingExtractorInput input);

    SeekMap createSeekMap();

    void seekToTime(long timeUs);
}
