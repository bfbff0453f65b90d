package unnamed;

/**
 * A pending result handed back to a caller of a session request.
 */
public interface ResultFuture<V> extends PendingValue<V> {
}
