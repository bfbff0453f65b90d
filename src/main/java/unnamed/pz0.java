package unnamed;

import android.os.Handler;

import kotlin.coroutines.CoroutineContext;

/**
 * The main thread's dispatcher under its short name: blocks run on the handler's looper, delayed
 * ones too. j is its immediate form, which here is itself.
 */
public class pz0 extends CoroutineDispatcherBase implements FlowFactory {
    public final Handler handler;
    public pz0 j;

    public pz0(Handler handler) {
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
        return () -> handler.removeCallbacks(block);
    }
}
