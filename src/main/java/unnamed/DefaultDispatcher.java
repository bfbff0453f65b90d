/*
 * Coroutine dispatcher singleton that sends each dispatched Runnable to one WorkerScheduler, which
 * is built from the SchedulerConfig sizes, keep-alive time and name.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class DefaultDispatcher extends ExecutorDispatcher {
    public WorkerScheduler pool;
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    static {
        int corePoolSize = SchedulerConfig.corePoolSize;
        int maxPoolSize = SchedulerConfig.maxPoolSize;
        long keepAliveNs = SchedulerConfig.idleWorkerKeepAliveNs;
        String schedulerName = SchedulerConfig.schedulerName;
        DefaultDispatcher defaultDispatcher = INSTANCE;
        defaultDispatcher.pool = new WorkerScheduler(corePoolSize, maxPoolSize, keepAliveNs, schedulerName);
    }

    @Override
    public final void close() {
        // Closing is always refused, so the shared pool stays usable.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        // The coroutine context is not consulted.
        this.pool.schedule(runnable, false);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
