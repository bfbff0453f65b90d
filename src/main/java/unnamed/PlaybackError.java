/*
 * A checked exception that keeps the player's integer error code in a final field, next to its
 * message and cause.
 */
package unnamed;

/** A playback failure with the error code the player gave. */
public class PlaybackError extends Exception {
    public final int errorCode;

    public PlaybackError(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
