package unnamed;

/**
 * The future of a connection's subscription queue; done once the queue exists.
 */
public final class QueueFuture<V> extends AbstractResult<V> {
}
