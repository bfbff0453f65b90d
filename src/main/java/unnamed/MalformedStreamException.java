/*
 * Reports a malformed container stream with a message and no cause.
 */
package unnamed;

/** A container stream that is not what it should be. */
public final class MalformedStreamException extends ParserException {
    public MalformedStreamException(String message) {
        super(message, null, true, DATA_TYPE_CONTAINER);
    }
}
