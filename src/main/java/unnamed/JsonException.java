/*
 * A checked base exception for JSON failures, always built with a message and a cause.
 */
package unnamed;

/** JSON that could not be read. */
public class JsonException extends Exception {
    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
