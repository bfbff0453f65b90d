/*
 * A counting semaphore built on this object's monitor.
 */
package unnamed;

/** A lock with a number of permits; acquire blocks while none is free. */
public final class MonitorLock {
    public int permits;

    public MonitorLock(int permits) {
        this.permits = permits;
    }

    public synchronized void acquire() throws InterruptedException {
        // A loop rechecks the permits after each wakeup, because notifyAll wakes every waiter and
        // only one may get the permit.
        while (this.permits == 0) {
            wait();
        }
        this.permits--;
    }

    public synchronized void release() {
        this.permits++;
        notifyAll();
    }
}
