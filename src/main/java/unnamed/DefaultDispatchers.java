/*
 * createFlow schedules the block on the single timer thread and returns a Handle that cancels it;
 * the context argument is not read. Blocks run one after another, so a slow block holds back the
 * later ones.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;

/** The default delay: one shared daemon thread runs delayed blocks. */
public final class DefaultDispatchers implements FlowFactory {
    public static final DefaultDispatchers INSTANCE = new DefaultDispatchers();

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "kotlinx.coroutines.DefaultExecutor");
        // A daemon thread does not keep the JVM alive.
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public Handle createFlow(long startDelay, TaskBlock block, CoroutineContext context) {
        Future future = timer.schedule(block, startDelay, TimeUnit.MILLISECONDS);
        // cancel(false) drops a block that has not begun but lets a running one finish.
        return () -> future.cancel(false);
    }
}
