/*
 * A checked exception, so every method that throws it must declare it.
 */
package unnamed;

/** A failure of a decoder; the decoder keeps it and throws it on the next call. */
public class DecodeError extends Exception {
    public DecodeError(String message, Throwable cause) {
        super(message, cause);
    }
}
