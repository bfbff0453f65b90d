/*
 * Runs small jobs that are queued after other work, chosen by kind. Kind 1 only starts a
 * background task, so run returns quickly on the thread that posted it.
 */
package unnamed;

/**
 * Small jobs run after something else finished. Kind 2 is the hot-word list's "list changed"
 * callback, which has nothing left to do.
 */
public final class DrainTask implements Runnable {

    public final int kind;

    /**
     * The kind is fixed at construction, so a single Runnable can be posted and run many times.
     */
    public DrainTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kind 1, posted by the home screen once it is up: the poster cache's HTTP clients are
            // built on a worker thread, ahead of the first hero poster that needs them.
            case 1:
                TaskRunner.run(PosterCache::initClients);
                break;
            // Kind 2 (the hot words were replaced) has nothing left to do.
            default:
                break;
        }
    }
}
