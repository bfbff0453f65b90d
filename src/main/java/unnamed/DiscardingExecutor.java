/*
 * Thread pool whose core and maximum sizes are both threads, so it never grows. For example, with
 * 4 threads, 4 tasks run and 4 wait in the queue, and the ninth goes to the handler.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A pool of a fixed number of threads whose work queue is bounded by that number: work the pool
 * can't take goes to the rejection handler.
 */
public final class DiscardingExecutor extends ThreadPoolExecutor {
    public DiscardingExecutor(int threads, RejectedExecutionHandler handler) {
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(threads), handler);
    }
}
