package unnamed;

/** A task queued on a dispatcher, run when its turn comes. */
public abstract class DispatchedTask implements Runnable {
}
