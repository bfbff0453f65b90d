package unnamed;

/** The context bytes are queued into a buffer in. */
public interface QueueContext {
}
