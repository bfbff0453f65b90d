/*
 * An unchecked exception that records which player operation timed out and after how long.
 */
package unnamed;

/** A timeout of one player operation (1 buffering without progress), after timeoutMs. */
public final class MessageToken extends RuntimeException {
    public final int operation;
    public final int timeoutMs;

    public MessageToken(int operation, int timeoutMs) {
        // For operation 1 and 500 ms, the message reads "Player operation 1 timed out after 500
        // ms".
        super("Player operation " + operation + " timed out after " + timeoutMs + " ms");
        this.operation = operation;
        this.timeoutMs = timeoutMs;
    }
}
