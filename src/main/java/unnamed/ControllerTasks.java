/*
 * A Runnable that swaps a controller's player for the given object and clears its ready flag,
 * unless the controller has already been released.
 */
package unnamed;

import androidx.media3.common.Player;

/**
 * Work run on a session controller's thread, chosen by kind (the constructing callers of the
 * ControllerTask name). Kind 18 points the session at a new player: commands from controllers go
 * to it from now on, and its items are taken again when the next request needs them.
 */
public final class ControllerTasks implements Runnable {
    public final PlayerController controller;
    public final Object player;
    public final int kind;

    public ControllerTasks(PlayerController controller, Object player, int kind) {
        this.controller = controller;
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A released controller is left untouched, so the swap is skipped entirely.
        if (controller.isReleased()) {
            return;
        }
        // The playlist and the wrapper both point at the same player; a non-Player object throws
        // ClassCastException here.
        controller.playlist = (Player) player;
        controller.playerWrapper.player = (Player) player;
        // Clearing ready is what makes the next request take the items again.
        controller.ready = false;
    }
}
