/*
 * Runnable that fetches the LifecycleHost held by owner and calls its observer's start() for mode
 * 0, or stop() otherwise.
 */
package unnamed;

public final class DelegatingRunnable implements Runnable {
    public final int mode;
    public final HostRef owner;

    public DelegatingRunnable(HostRef owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        HostRef owner = this.owner;
        switch (mode) {
            case 0:
            LifecycleHost host = (LifecycleHost) owner.host;
            host.observer.start();
            break;

            // Every mode other than 0, not only 1, stops the observer.
            default:
            LifecycleHost host2 = (LifecycleHost) owner.host;
            host2.observer.stop();
            break;
        }
    }
}
