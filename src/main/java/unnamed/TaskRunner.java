/*
 * Holds three process-wide executors that are created when the class first loads. The cached pool
 * takes general work and grows without bound. The fixed pool runs images on four threads. The
 * scheduler runs delayed work on a single thread. All three get their threads from threads(), and
 * run and execute both hand the task to the cached pool.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** The app's background threads. */
public final class TaskRunner {

    /** General background work: database, network, cache files. */
    public static final ExecutorService executor = java.util.concurrent.Executors.newCachedThreadPool(threads("task"));
    /** Poster and backdrop loading, kept apart so a burst of images does not hold up other work. */
    public static final ExecutorService pool = java.util.concurrent.Executors.newFixedThreadPool(4, threads("image"));
    /** Delayed work, such as retries. */
    public static final ScheduledExecutorService scheduler = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(threads("scheduler"));

    public static void run(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /** Daemon threads, so pending background work never keeps the process alive. */
    private static ThreadFactory threads(String name) {
        // Each factory has its own counter, so every pool numbers its threads from 1, e.g. task-1,
        // task-2, image-1.
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }
}
