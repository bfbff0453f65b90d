/*
 * Every method locks the latch, so open's notifyAll wakes all threads parked in block or
 * blockUninterruptible, and close lets later callers wait again.
 */
package unnamed;

/** A gate that threads wait at until it is opened; open is whether it stands open now. */
public final class WaitLatch {
    public boolean open;

    public synchronized void open() {
        if (!this.open) {
            this.open = true;
            notifyAll();
        }
    }

    public synchronized void close() {
        this.open = false;
    }

    public synchronized void block() throws InterruptedException {
        // The loop rechecks open after each wake, covering spurious wakeups and a close that ran
        // before the woken thread got the lock.
        while (!this.open) {
            wait();
        }
    }

    /** Waits as block does; an interrupt is kept for the thread and the wait goes on. */
    public synchronized void blockUninterruptible() {
        boolean interrupted = false;
        while (!this.open) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
