package unnamed;

/**
 * Work that runs while its state's lock is held.
 */
public interface LockedRunnable extends Runnable {
}
