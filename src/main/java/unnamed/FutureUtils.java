/*
 * transform completes a SettableResult from a source future through a listener that runs on
 * DirectExecutor, so it runs on whatever thread finishes the source.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.function.Function;

/**
 * Small helpers over futures.
 */
public final class FutureUtils {
    public static final String tag = "FutureUtils";

    private FutureUtils() {
    }

    /**
     * A result that holds function(value) once source succeeds, or source's failure. The function
     * runs on the thread that completes source.
     */
    public static SettableResult transform(ListenableFuture source, Function function) {
        SettableResult result = new SettableResult();
        source.addListener(() -> {
            try {
                result.set(function.apply(Settings2.getDone(source)));
            } catch (ExecutionException e) {
                // The ExecutionException is unwrapped so the result fails with the task's own
                // throwable, or with the wrapper when it has no cause.
                result.setException(e.getCause() != null ? e.getCause() : e);
            } catch (Throwable e) {
                // If the source was cancelled, the result is cancelled instead of failed;
                // otherwise the throwable, which may come from function, becomes the failure.
                if (source.isCancelled()) {
                    result.cancel(false);
                } else {
                    result.setException(e);
                }
            }
        }, DirectExecutor.INSTANCE);
        return result;
    }
}
