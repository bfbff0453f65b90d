package unnamed;

/**
 * The detail controller's shared task queue handle. Nothing is queued through it directly; it
 * only marks the controller's static state.
 */
public final class TaskQueue {
}
