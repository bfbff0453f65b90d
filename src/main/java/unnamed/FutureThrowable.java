/*
 * A Throwable tagged with an int kind that skips stack capture, so one instance can be made once
 * and thrown many times.
 */
package unnamed;

/**
 * Throwables the future machinery makes up itself rather than receiving from a task. Kind 0 is
 * the shared failure used when a future could not be finished; being shared, it records no stack
 * trace.
 */
public final class FutureThrowable extends Throwable {
    public final int kind;

    public FutureThrowable(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // Returning this without calling super leaves the stack trace empty.
        return this;
    }
}
