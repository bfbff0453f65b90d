/*
 * Runnable for a PlayerView. Running it calls invalidate, which must happen on the UI thread, and
 * the view redraws on its next frame.
 */
package unnamed;

import androidx.media3.ui.PlayerView;

/** A task on a PlayerView; kind 21 redraws it. */
public final class PlayerViewTask implements Runnable {
    public final PlayerView playerView;
    public final int kind;

    public PlayerViewTask(PlayerView playerView, int kind) {
        this.playerView = playerView;
        this.kind = kind;
    }

    @Override
    public void run() {
        playerView.invalidate();
    }
}
