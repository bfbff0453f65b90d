package unnamed;

/** An input buffer that can be queued to a MediaDecoder. */
public interface QueueableBuffer {
}
