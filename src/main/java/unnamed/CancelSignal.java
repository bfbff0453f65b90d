/*
 * A one-way flag: once cancel runs, isCanceled stays true, with both methods locking this
 * instance.
 */
package unnamed;

/**
 * Tells work that it should stop.
 */
public final class CancelSignal {
    private boolean canceled;

    public synchronized void cancel() {
        this.canceled = true;
    }

    public synchronized boolean isCanceled() {
        return this.canceled;
    }
}
