package unnamed;

/**
 * Receives what an extractor finds in a stream: one SampleOutput per track, the end of the track
 * list, and the seek map.
 */
public interface StreamOutput {
    SampleOutput track(int id, int type);

    void endTracks();

    void seekMap(SeekIndex seekMap);
}
