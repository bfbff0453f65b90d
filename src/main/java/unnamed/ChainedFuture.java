package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** A future that runs listeners on completion and can be chained into others. */
public abstract class ChainedFuture implements ListenableFuture {
}
