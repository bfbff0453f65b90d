package unnamed;

/** Where a ChunkReader puts the samples it reads. */
public interface ReaderOutput {
}
