package unnamed;

/** A session result for a library request, computed when this runs, as PendingResult. */
public class PendingSessionResult<V> extends PendingResult<V> {
}
