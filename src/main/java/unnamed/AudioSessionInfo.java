/*
 * Holds one audio session id, fixed at construction.
 */
package unnamed;

/** The audio session the player's audio now plays in. */
public final class AudioSessionInfo {
    public final int sessionId;

    public AudioSessionInfo(int sessionId) {
        this.sessionId = sessionId;
    }
}
