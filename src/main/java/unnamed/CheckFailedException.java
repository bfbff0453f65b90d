/*
 * Being an IllegalArgumentException, it is unchecked and caught by handlers for that type.
 */
package unnamed;

/** Thrown when a validation of the markup parser's state fails. */
public final class CheckFailedException extends IllegalArgumentException {
    public CheckFailedException(String message) {
        super(message);
    }
}
