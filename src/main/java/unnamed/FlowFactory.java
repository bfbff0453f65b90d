/*
 * Builds a Handle from a task block, a start delay and a coroutine context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface FlowFactory {
    Handle createFlow(long startDelay, TaskBlock block, CoroutineContext context);
}
