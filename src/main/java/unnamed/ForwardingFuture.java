/*
 * Wraps a BaseSource and forwards cancellation, listener registration, both get variants, the
 * status checks and toString straight to it. The wrapper keeps no state of its own beyond the
 * delegate.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingFuture extends ChainedFuture {
    public final BaseSource delegate;

    public ForwardingFuture(BaseSource baseSource) {
        // getClass() serves as a null check, so a null source fails here with NullPointerException
        // instead of at the first forwarded call.
        baseSource.getClass();
        this.delegate = baseSource;
    }

    @Override
    public final boolean cancel(boolean mayInterrupt) {
        // Cancelling through the wrapper cancels the delegate itself, so every other holder of
        // that source sees it cancelled too.
        return this.delegate.cancel(mayInterrupt);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        // Blocking, interruption and the TimeoutException all come from the delegate's own timed
        // get.
        return this.delegate.get(timeout, timeUnit);
    }
}
