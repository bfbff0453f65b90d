/*
 * A thin wrapper over a Semaphore sized to holders. acquire blocks until a permit frees up, and
 * tryAcquire returns false at once when none is free.
 */
package unnamed;

import java.util.concurrent.Semaphore;

/**
 * Lets a limited number of holders into a section at once; each acquire is paired with a release.
 */
public final class ScopeGuard {
    private final Semaphore permits;

    public ScopeGuard(int holders) {
        this.permits = new Semaphore(holders);
    }

    public void acquire() throws InterruptedException {
        this.permits.acquire();
    }

    public boolean tryAcquire() {
        return this.permits.tryAcquire();
    }

    public void release() {
        this.permits.release();
    }
}
