/*
 * One executor is built in the constructor, and every schedule call queues on it, taken first-in
 * first-out by the pool's threads.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The default dispatcher's worker pool: core threads that stay, idle ones leave after the
 * keep-alive; threads are named after the scheduler.
 */
public final class WorkerScheduler {
    public final ThreadPoolExecutor executor;

    public WorkerScheduler(int corePoolSize, int maxPoolSize, long keepAliveNs, String name) {
        AtomicInteger count = new AtomicInteger();
        // The maximum is raised to at least corePoolSize, so core 4 and max 2 give 4, which the
        // executor accepts; with the unbounded queue no thread past the core count starts.
        this.executor = new ThreadPoolExecutor(corePoolSize, Math.max(corePoolSize, maxPoolSize), keepAliveNs,
                TimeUnit.NANOSECONDS, new LinkedBlockingQueue<>(), runnable -> {
                    Thread thread = new Thread(runnable, name + "-worker-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                });
        // Core threads time out too, so an idle scheduler ends with no threads.
        this.executor.allowCoreThreadTimeOut(true);
    }

    /** tailDispatch (work that continues the current task) is queued like any other. */
    public void schedule(Runnable block, boolean tailDispatch) {
        executor.execute(block);
    }
}
