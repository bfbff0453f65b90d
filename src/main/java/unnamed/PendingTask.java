package unnamed;

/** A unit of work that is run inline or posted to a handler once. */
public interface PendingTask extends Runnable {
}
