/*
 * Adapts an Android Handler to the dispatcher and FlowFactory contracts: dispatch posts the block
 * and ignores the context, while createFlow posts it with a delay and returns a Handle that
 * removes it.
 */
package unnamed;

import android.os.Handler;

import kotlin.coroutines.CoroutineContext;

/**
 * The main thread's dispatcher on a Handler: blocks run on the handler's looper, delayed
 * ones too. j is its immediate form, which here is itself.
 */
public class HandlerDispatcher extends CoroutineDispatcherBase implements FlowFactory {
    public final Handler handler;
    public HandlerDispatcher j;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
        this.j = this;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }

    @Override
    public Handle createFlow(long startDelay, TaskBlock block, CoroutineContext context) {
        handler.postDelayed(block, startDelay);
        // removeCallbacks drops every pending post of this block on the handler and does nothing
        // once the block has run.
        return () -> handler.removeCallbacks(block);
    }
}
