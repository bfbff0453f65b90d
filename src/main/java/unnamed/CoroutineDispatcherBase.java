/*
 * Subclasses decide where and when the block runs; dispatch receives the coroutine context along
 * with it.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * The base of the project's coroutine dispatchers (a stand-in for kotlinx.coroutines'
 * CoroutineDispatcher): it runs blocks of work on its threads.
 */
public abstract class CoroutineDispatcherBase {
    public abstract void dispatch(CoroutineContext context, Runnable block);
}
