/*
 * Four final fields set once. The snapshot is held by reference, and PlayerSnapshot keeps its own
 * unmodifiable copy of the items.
 */
package unnamed;

/** A player state as the session sent it; version grows with every update. */
public final class PlayerStateInfo {
    public final int version;
    public final PlayerSnapshot snapshot;
    public final boolean playWhenReady;
    public final int playbackState;

    public PlayerStateInfo(int version, PlayerSnapshot snapshot, boolean playWhenReady, int playbackState) {
        this.version = version;
        this.snapshot = snapshot;
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
    }
}
