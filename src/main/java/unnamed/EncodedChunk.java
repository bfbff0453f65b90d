/*
 * Holds one encoded chunk; the buffer and metadata are stored as given, so callers share the same
 * ByteBuffer and its position.
 */
package unnamed;

import java.nio.ByteBuffer;

/** One encoded chunk: its start and end time in microseconds and its bytes. */
public final class EncodedChunk {
    public final long timeUs;
    public final long endTimeUs;
    public final ByteBuffer buffer;
    public final ChunkMetadata metadata;

    public EncodedChunk(long timeUs, long endTimeUs, ByteBuffer buffer, ChunkMetadata metadata) {
        this.timeUs = timeUs;
        this.endTimeUs = endTimeUs;
        this.buffer = buffer;
        this.metadata = metadata;
    }
}
