/*
 * Holds the same SyncState twice: as the checker tested before work, and as the state whose lock
 * guards that work.
 */
package unnamed;

/**
 * Work on a shared state: the state is checked open (checker) before the work runs under its lock.
 */
public final class SyncedTask {
    public final SyncState checker;
    public final SyncState state;

    public SyncedTask(SyncState state) {
        this.checker = state;
        this.state = state;
    }
}
