/*
 * Checked exception with a message-only constructor and one that keeps the cause. Callers must
 * catch it or declare it.
 */
package unnamed;

/**
 * A stream service answered with something that could not be read.
 */
public class ParseFailure extends Exception {

    public ParseFailure(String message) {
        super(message);
    }

    public ParseFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
