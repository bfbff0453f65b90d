/*
 * Immutable: withState returns a new holder and leaves this one, and every reference to it, on the
 * old state.
 */
package unnamed;

/** The player state a controller currently shows. */
public final class PlayerStateHolder {
    public final PlayerStateInfo currentState;

    public PlayerStateHolder(PlayerStateInfo currentState) {
        this.currentState = currentState;
    }

    public PlayerStateHolder withState(PlayerStateInfo state) {
        return new PlayerStateHolder(state);
    }
}
