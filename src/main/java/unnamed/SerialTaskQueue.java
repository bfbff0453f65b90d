/*
 * A single shared queue, a, runs Runnables in submission order on one named daemon thread.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A queue for work that must wait its turn off the main thread: tasks run one at a time, in the
 * order given, on a single background thread.
 */
public final class SerialTaskQueue {
    public static final SerialTaskQueue a = new SerialTaskQueue();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "playback-queue");
        // Daemon, so a pending task never keeps the process from exiting.
        thread.setDaemon(true);
        return thread;
    });

    /**
     * If a task throws, the executor replaces its thread and later tasks still run.
     */
    public final void a(Runnable task) {
        executor.execute(task);
    }
}
