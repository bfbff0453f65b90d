/*
 * Only the failure form can be built: value is always null, and exception is whatever was passed,
 * which may be null.
 */
package unnamed;

/**
 * The outcome of a background task: its value, or the exception it failed with.
 */
public final class TaskResult {
    public final Object value;
    public final Throwable exception;

    public TaskResult(Throwable exception) {
        this.value = null;
        this.exception = exception;
    }
}
