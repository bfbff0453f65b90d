/*
 * Carries a playback failure as a checked exception, keeping the cause as the exception's cause
 * and adding two codes the thrower chooses.
 */
package unnamed;

/** A playback error: its type (2 unexpected), its cause and its error code (1003 timeout). */
public final class PlayerEvent extends Exception {
    public final int type;
    public final int errorCode;

    public PlayerEvent(int type, Throwable cause, int errorCode) {
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}
