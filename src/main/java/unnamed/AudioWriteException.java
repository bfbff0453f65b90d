/*
 * Signals a failed audio output write, carrying its error code, formatted into the message, and
 * whether the failure is recoverable.
 */
package unnamed;

public final class AudioWriteException extends Exception {
    public final boolean recoverable;
    public final int errorCode;

    public AudioWriteException(int errorCode, boolean recoverable) {
        super(StringFormatter.format(errorCode, "AudioOutput write failed: "));
        this.recoverable = recoverable;
        this.errorCode = errorCode;
    }
}
