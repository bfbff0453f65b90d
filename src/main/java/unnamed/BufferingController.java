/*
 * Posts message 2 to the player's handler when the buffer empties, unless the player is not
 * playing, has no pending work and is not rebuffering; with pending work, pendingTask must also be
 * non-null.
 */
package unnamed;

public final class BufferingController {
    public final PlayerInternal player;

    public BufferingController(PlayerInternal player) {
        this.player = player;
    }

    public final void onBufferEmpty() {
        PlayerInternal player = this.player;
        if (!player.isPlaying) {
            if (player.hasPendingWork) {
                player.pendingTask.getClass();
            } else if (!player.rebuffering) {
                return;
            }
        }
        player.handler.sendEmptyMessage(2);
    }
}
