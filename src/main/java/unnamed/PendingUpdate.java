/*
 * Both methods lock the instance, so a release and a send cannot interleave.
 */
package unnamed;

import android.os.Bundle;

/**
 * A state update waiting to be sent to one controller; sent at most once, and not after release.
 */
public final class PendingUpdate {
    public final Bundle state;
    public Runnable sender;
    public boolean released;

    public PendingUpdate(Bundle state, Runnable sender) {
        this.state = state;
        this.sender = sender;
    }

    public synchronized void deliver() {
        Runnable current = this.sender;
        if (!this.released && current != null) {
            // The sender is cleared before it runs, so a second deliver finds nothing. The send
            // runs inside the lock, so a release waits until it returns.
            this.sender = null;
            current.run();
        }
    }

    public synchronized void release() {
        this.released = true;
        this.sender = null;
    }
}
