package unnamed;

/**
 * A result that takes over another future's outcome (setFuture) or fails on its own
 * (setException).
 */
public final class ForwardingResult<V> extends AbstractResult<V> {
}
