/*
 * Immutable holder passed to CompletionCallback.onComplete, carrying the value and the failure
 * side by side.
 */
package unnamed;

/** The outcome a completion callback receives: a value or a failure. */
public final class CompletionResult {
    public final Object value;
    public final Throwable failure;

    public CompletionResult(Object value, Throwable failure) {
        this.value = value;
        this.failure = failure;
    }
}
