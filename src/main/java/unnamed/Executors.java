/*
 * Forwards run and execute to TaskRunner and exposes its pool, so work submitted here shares
 * TaskRunner's threads.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

/** Another name for TaskRunner's threads. */
public final class Executors {

    /** Poster and backdrop loading; the same pool as TaskRunner.pool. */
    public static final ExecutorService pool = TaskRunner.pool;

    public static void run(Runnable runnable) {
        TaskRunner.run(runnable);
    }

    public static void execute(Runnable runnable) {
        TaskRunner.execute(runnable);
    }
}
