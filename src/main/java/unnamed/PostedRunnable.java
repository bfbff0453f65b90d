/*
 * Wraps a single lifecycle event so that repeated runs deliver it only once.
 */
package unnamed;

/**
 * Hands one lifecycle event to a ProxyObserver, at most once even if it is both run directly and
 * still queued on a handler.
 */
public final class PostedRunnable implements Runnable {
    public final ProxyObserver registry;
    public final LifecycleEvent event;
    public boolean ran;

    public PostedRunnable(ProxyObserver registry, LifecycleEvent event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        // A second run, for example a handler copy after a direct call, stops here.
        if (this.ran) return;
        this.registry.handleLifecycleEvent(this.event);
        // Marked after the call, so if handleLifecycleEvent throws, ran stays false and a later
        // run tries again.
        this.ran = true;
    }
}
