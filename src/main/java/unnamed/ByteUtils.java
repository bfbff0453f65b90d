/*
 * Copies chunks out of byte buffers.
 */
package unnamed;

import java.nio.ByteBuffer;

/** Byte buffer helpers. */
public final class ByteUtils {
    private ByteUtils() {
    }

    // Copies the chunk's bytes out without moving the buffer's position.
    public static byte[] toByteArray(ByteBuffer buffer, ChunkMetadata metadata) {
        byte[] bytes = new byte[metadata.length];
        // The duplicate shares the bytes but has its own position, so the caller's buffer position
        // stays where it was.
        ByteBuffer view = buffer.duplicate();
        view.position(metadata.offset);
        // The chunk must lie within the buffer's limit, or the read throws.
        view.get(bytes, 0, metadata.length);
        return bytes;
    }
}
