/*
 * Checked exception carrying only a message, with no cause attached.
 */
package unnamed;

/** A codec session could not be made. */
public final class CodecException extends Exception {
    public CodecException(String message) {
        super(message);
    }
}
