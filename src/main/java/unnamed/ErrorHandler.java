/*
 * Routes an error to the handler's consumer. A null handler, or a handler without a consumer,
 * sends it to ErrorReporter.report instead, so callers may pass null.
 */
package unnamed;

import java.util.function.Consumer;

/** Hands a failure to its consumer, or logs it when there is none. */
public final class ErrorHandler {
    public final Consumer<Throwable> consumer;

    public ErrorHandler(Consumer<Throwable> consumer) {
        this.consumer = consumer;
    }

    public static void handleError(ErrorHandler handler, Throwable error) {
        if (handler != null && handler.consumer != null) {
            handler.consumer.accept(error);
        } else {
            ErrorReporter.report(error);
        }
    }
}
