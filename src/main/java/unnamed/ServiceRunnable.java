/*
 * A Runnable that, for kind 4, feeds an ended state into the service's listener; other kinds do
 * nothing.
 */
package unnamed;

import androidx.media3.common.Player;

import com.tornerix.android.tv.service.PlaybackService;

/**
 * Work for a playback service, by kind: 4 reports the media as played to the end (an external
 * player finished it), so the bound screen moves on as after its own playback.
 */
public final class ServiceRunnable implements Runnable {

    public final PlaybackService service;
    public final int kind;

    public ServiceRunnable(PlaybackService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        // instanceof is false for null, so a service without a Player.Listener is left alone.
        if (kind == 4 && service != null && service.listener instanceof Player.Listener) {
            ((Player.Listener) service.listener).onPlaybackStateChanged(Player.STATE_ENDED);
        }
    }
}
