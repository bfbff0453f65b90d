/*
 * Guava keeps set, setException and setFuture protected, and these overrides only make them
 * public. Guava's rules hold: each returns false if the future is already done or is following
 * another future, and setFuture takes on that future's outcome.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Base of the settable results: Guava's AbstractFuture with set, setException and setFuture open
 * to every caller.
 */
public abstract class AbstractResult<V> extends AbstractFuture<V> implements ResultFuture<V> {

    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture<? extends V> future) {
        return super.setFuture(future);
    }
}
