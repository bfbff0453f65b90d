/*
 * Stores the seek maps that a seek consults together.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

/** Several seek maps over one stream; a seek takes the earliest position any of them gives. */
public final class MultiSeekMap {
    public final SeekMap[] seekers;

    public MultiSeekMap(SeekMap[] seekers) {
        this.seekers = seekers;
    }
}
