package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** A result that arrives later; listeners run when it is done. */
public interface BaseSource<V> extends ListenableFuture<V> {
}
