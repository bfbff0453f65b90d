/*
 * Exposes one process-wide DiscardingExecutor, created once at class load and given a
 * ThreadPoolExecutor.DiscardPolicy, the standard handler that drops rejected tasks.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class ExecutorHolder {
    public static final DiscardingExecutor executor;

    static {
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        executor = new DiscardingExecutor(1, discardPolicy);
    }
}
