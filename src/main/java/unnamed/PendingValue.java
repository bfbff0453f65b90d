package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A value that arrives later; listeners added with addListener run once it is done.
 */
public interface PendingValue<V> extends ListenableFuture<V> {
}
