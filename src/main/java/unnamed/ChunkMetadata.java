/*
 * Immutable pair; offset plus length gives the index just past the chunk's last byte.
 */
package unnamed;

/** Where a chunk's bytes sit in its buffer. */
public final class ChunkMetadata {
    public final int offset;
    public final int length;

    public ChunkMetadata(int offset, int length) {
        this.offset = offset;
        this.length = length;
    }
}
