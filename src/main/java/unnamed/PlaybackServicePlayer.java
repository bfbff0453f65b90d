/*
 * Wraps a Player so that item, playlist, skip and stop calls go to PlaybackService instead of the
 * wrapped player. getAvailableCommands adds eight command codes to the wrapped player's set. When
 * the service is bound and ready, each of the four skip methods dispatches a Command to it.
 * Otherwise they queue a PlaybackTask for the current item on SerialTaskQueue.a.
 */
package unnamed;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import com.tornerix.android.tv.service.PlaybackService;

import java.util.List;

public final class PlaybackServicePlayer extends ForwardingPlayer {
    public final PlaybackService service;

    public PlaybackServicePlayer(PlaybackService playbackService, Player player) {
        super(player);
        this.service = playbackService;
    }

    @Override
    public final Player.Commands getAvailableCommands() {
        Player.Commands commands = getWrappedPlayer().getAvailableCommands();
        // getClass throws NullPointerException if the wrapped player returned null, before
        // buildUpon is reached.
        commands.getClass();
        // The builder starts from a copy of the wrapped player's commands, which are left as they
        // were.
        Player.Commands.Builder builder = commands.buildUpon();
        Player.Commands.Builder flags = builder;
        // These codes are added on top of whatever the wrapped player reports, regardless of its
        // own support.
        flags.add(7);
        flags.add(6);
        flags.add(9);
        flags.add(8);
        flags.add(11);
        flags.add(12);
        flags.add(3);
        flags.add(15);
        return builder.build();
    }

    @Override
    public final void seekToPrevious() {
        unnamed.Command command = new unnamed.Command(23);
        // If either check fails, the skip goes through the queue instead of being dispatched to
        // the service.
        if (! this.service.isBound() || ! this.service.isReady()) {
            MediaItem list = this.service.session.player.getCurrentMediaItem();
            // With no current item there is nothing to step from, and the call does nothing.
            if (list == null) {
                return;
            } else {
                // The -1 here and the 1 in the forward methods are the only difference between the
                // tasks the skip methods queue.
                SerialTaskQueue.a.a(new PlaybackTask(this.service, list, -1, 8));
            }
        } else {
            this.service.dispatch(command);
        }
    }

    @Override
    public final void setMediaItem(MediaItem item) {
        String TAG = PlaybackService.TAG;
        // The unset value is passed as the start position, which leaves the choice of start to
        // playItem.
        this.service.playItem(item, -9223372036854775807L);
    }

    @Override
    public final void setMediaItem(MediaItem item, long playbackStartPositionMs) {
        String TAG = PlaybackService.TAG;
        this.service.playItem(item, playbackStartPositionMs);
    }

    @Override
    public final void addMediaItem(MediaItem item) {
        String TAG = PlaybackService.TAG;
        // Instead of appending, the item is handed to playItem just as setMediaItem does.
        this.service.playItem(item, -9223372036854775807L);
    }

    @Override
    public final void setMediaItems(List playlist) {
        // Starts at index 0 with the unset start position.
        PlaybackService.setPlaylist(this.service, playlist, 0, -9223372036854775807L);
    }

    @Override
    public final void setMediaItems(List list, int index, long startPlaybackTime) {
        PlaybackService.setPlaylist(this.service, list, index, startPlaybackTime);
    }

    @Override
    public final void seekToNext() {
        unnamed.Command command = new unnamed.Command(26);
        if (! this.service.isBound() || ! this.service.isReady()) {
            MediaItem list = this.service.session.player.getCurrentMediaItem();
            if (list == null) {
                return;
            } else {
                // Same fallback as seekToPrevious, with 1 in place of -1.
                SerialTaskQueue.a.a(new PlaybackTask(this.service, list, 1, 8));
            }
        } else {
            this.service.dispatch(command);
        }
    }

    @Override
    public final void seekToNextMediaItem() {
        // This behaves exactly like seekToNext: the same Command(26) or the same queued task.
        unnamed.Command command = new unnamed.Command(26);
        if (! this.service.isBound() || ! this.service.isReady()) {
            MediaItem list = this.service.session.player.getCurrentMediaItem();
            if (list == null) {
                return;
            } else {
                SerialTaskQueue.a.a(new PlaybackTask(this.service, list, 1, 8));
            }
        } else {
            this.service.dispatch(command);
        }
    }

    @Override
    public final void seekToPreviousMediaItem() {
        // This behaves exactly like seekToPrevious.
        unnamed.Command command = new unnamed.Command(23);
        if (! this.service.isBound() || ! this.service.isReady()) {
            MediaItem list = this.service.session.player.getCurrentMediaItem();
            if (list == null) {
                return;
            } else {
                SerialTaskQueue.a.a(new PlaybackTask(this.service, list, -1, 8));
            }
        } else {
            this.service.dispatch(command);
        }
    }

    @Override
    public final void stop() {
        // Stopping goes to the service, not to the wrapped player.
        this.service.stopPlayback();
    }
}
