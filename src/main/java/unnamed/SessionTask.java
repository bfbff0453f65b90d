/*
 * Used as the function of a Guava transformAsync, so the source future's value flows into apply.
 * The work is then handed to the controller's thread, and the returned future completes from
 * there.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.function.Consumer;

/**
 * The second step of a session request, run when the first step's value (the media items the
 * request resolved to) is ready. On the controller's thread, unless it was released meanwhile,
 * kind 2 hands the value to a function and kind 3 to a consumer; the request then answers with
 * success (result code 0).
 */
public final class SessionTask implements AsyncFunction<Object, Object> {
    public final int kind;
    public final PlayerController controller;
    public final ControllerInfo info;
    public final Object task;

    public SessionTask(int kind, PlayerController controller, ControllerInfo info, Object task) {
        this.kind = kind;
        this.controller = controller;
        this.info = info;
        this.task = task;
    }

    @Override
    public ListenableFuture<Object> apply(Object value) {
        SettableResult<Object> result = new SettableResult<>();
        // The released check is made on the controller's thread when the work runs, not at the
        // time apply is called.
        controller.postOrRun(() -> {
            if (!controller.isReleased()) {
                if (kind == 2) {
                    ((MappingFunction) task).apply(value);
                } else {
                    ((Consumer) task).accept(value);
                }
            }
            // Set even when the controller was released and the task skipped, so the request still
            // completes.
            result.set(new ErrorResult(0));
        });
        return result;
    }

    // Runs this step after source, on the thread that completes source.
    public ListenableFuture<Object> after(ListenableFuture<?> source) {
        // Runnable::run is a direct executor; if source fails or is cancelled, apply is not called
        // and the returned future fails the same way.
        return Futures.transformAsync((ListenableFuture<Object>) source, this, Runnable::run);
    }
}
