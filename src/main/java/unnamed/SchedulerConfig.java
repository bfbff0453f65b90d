/*
 * Constants computed once, when the class loads.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/** Sizes of the default dispatcher's pool: a core thread per processor, at least two. */
public final class SchedulerConfig {
    public static final int corePoolSize = Math.max(2, Runtime.getRuntime().availableProcessors());
    /**
     * 128 unless the core size is larger; for example, 8 processors give a core size of 8 and a
     * maximum of 128.
     */
    public static final int maxPoolSize = Math.max(corePoolSize, 128);
    /**
     * 60 seconds expressed in nanoseconds, which is 60,000,000,000.
     */
    public static final long idleWorkerKeepAliveNs = TimeUnit.SECONDS.toNanos(60);
    public static final String schedulerName = "DefaultDispatcher";

    private SchedulerConfig() {
    }
}
