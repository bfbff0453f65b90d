/*
 * Delivers a Result to a consumer only if the owner's current id still equals the generation
 * captured when the task was made, so results belonging to a superseded request are dropped. Both
 * mode branches perform the same check and the same call, so the mode value does not change
 * behaviour.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class ResultConsumerTask implements Runnable
{
    public final Consumer callback;
    public final int generation;
    public final Result result;
    public final RequestState owner;
    public final int mode;
    
    public ResultConsumerTask(final RequestState owner, final int generation, final Consumer callback, final Result result, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.generation = generation;
        this.callback = callback;
        this.result = result;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final RequestState owner = this.owner;
                // The id is read when the task runs, not when it is created; if it changed in
                // between, the callback is skipped without any signal.
                if (((AtomicInteger)owner.currentId).get() != this.generation) {
                    return;
                }
                this.callback.accept(this.result);
                return;
            }
            default: {
                final RequestState owner2 = this.owner;
                if (((AtomicInteger)owner2.currentId).get() != this.generation) {
                    return;
                }
                this.callback.accept(this.result);
                return;
            }
        }
    }
}
