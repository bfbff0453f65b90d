/*
 * Receives an extractor's output: one sample output per track, the end of the track list, and a
 * seek map.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

/**
 * Receives what an extractor finds in a stream: one SampleOutput per track, the end of the track
 * list, and the seek map.
 */
public interface StreamOutput {
    SampleOutput track(int id, int type);

    void endTracks();

    void seekMap(SeekMap seekMap);
}
