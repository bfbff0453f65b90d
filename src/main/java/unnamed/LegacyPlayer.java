/*
 * Applies repeat and shuffle changes from legacy controllers to the player behind the controller's
 * wrapper.
 */
package unnamed;

/** The session's player as legacy controllers drive it: repeat mode and shuffle (see PlayerAction). */
public final class LegacyPlayer {
    public final PlayerController controller;

    public LegacyPlayer(PlayerController controller) {
        this.controller = controller;
    }

    /** Sets the repeat mode (Player.REPEAT_MODE_*). */
    public void setMode(int repeatMode) {
        // The player is read afresh on each call, so a replaced player gets the change, and with
        // no player the call does nothing.
        androidx.media3.common.Player player = this.controller.playerWrapper.player;
        if (player != null) {
            player.setRepeatMode(repeatMode);
        }
    }

    /** Turns shuffle on or off. */
    public void setOption(boolean shuffle) {
        androidx.media3.common.Player player = this.controller.playerWrapper.player;
        if (player != null) {
            player.setShuffleModeEnabled(shuffle);
        }
    }
}
