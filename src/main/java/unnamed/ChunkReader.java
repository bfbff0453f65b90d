/*
 * Reader contract: reset state, consume flagged byte chunks, then set up sample output.
 */
package unnamed;

public interface ChunkReader {
   void reset();

   void consume(int flags, ParsableBytes data) throws ParserException;

   void readSample(SampleTimeline timeline, ReaderOutput output, TrackIdGenerator idGenerator);
}
