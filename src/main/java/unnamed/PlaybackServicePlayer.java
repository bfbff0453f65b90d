package unnamed;

import com.tornerix.android.tv.service.PlaybackService;

import java.util.List;

/**
 * Routes player calls to the PlaybackService instead of the wrapped player.
 */
public final class PlaybackServicePlayer extends qt0 {
    public final PlaybackService service;

    public PlaybackServicePlayer(PlaybackService playbackService, PlayerParameters player) {
        super(player);
        this.service = playbackService;
    }

    @Override
    public final PlayerCommands m() {
        PlayerCommands commands = this.a.m();
        commands.getClass();
        TrackParametersBuilder builder = new TrackParametersBuilder(commands);
        FlagsBuilder flags = builder.flags;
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
    public final void R() {
        Command command = new Command(23);
        // If the service is not bound and ready, a PlaybackTask is queued for the current item
        // with -1. If there is no current item, nothing happens. z() follows the same rule.
        if (! this.service.isBound() || ! this.service.isReady()) {
            ItemList2 list = this.service.session.player.N0();
            if (list == null) {
                return;
            } else {
                e73.a.a(new PlaybackTask(this.service, list, -1, 8));
            }
        } else {
            this.service.dispatch(command);
        }
    }

    @Override
    public final void o0(ItemList2 item) {
        String TAG = PlaybackService.TAG;
        // Passes the unset time value (Long.MIN_VALUE + 1), so no explicit start position is
        // given.
        this.service.playItem(item, -9223372036854775807L);
    }

    @Override
    public final void n(ItemList2 item, long playbackStartPositionMs) {
        String TAG = PlaybackService.TAG;
        this.service.playItem(item, playbackStartPositionMs);
    }

    @Override
    public final void y0(ItemList2 item) {
        String TAG = PlaybackService.TAG;
        this.service.playItem(item, -9223372036854775807L);
    }

    @Override
    public final void J0(List playlist) {
        // Plays the whole list from index 0 with no start position.
        PlaybackService.setPlaylist(this.service, playlist, 0, -9223372036854775807L);
    }

    @Override
    public final void S(List list, int index, long startPlaybackTime) {
        PlaybackService.setPlaylist(this.service, list, index, startPlaybackTime);
    }

    @Override
    public final void b0() {
        Command command = new Command(26);
        // Same fallback as R(), but with command 26 and 1. E0() is identical.
        if (! this.service.isBound() || ! this.service.isReady()) {
            ItemList2 list = this.service.session.player.N0();
            if (list == null) {
                return;
            } else {
                e73.a.a(new PlaybackTask(this.service, list, 1, 8));
            }
        } else {
            this.service.dispatch(command);
        }
    }

    @Override
    public final void E0() {
        Command command = new Command(26);
        if (! this.service.isBound() || ! this.service.isReady()) {
            ItemList2 list = this.service.session.player.N0();
            if (list == null) {
                return;
            } else {
                e73.a.a(new PlaybackTask(this.service, list, 1, 8));
            }
        } else {
            this.service.dispatch(command);
        }
    }

    @Override
    public final void z() {
        Command command = new Command(23);
        if (! this.service.isBound() || ! this.service.isReady()) {
            ItemList2 list = this.service.session.player.N0();
            if (list == null) {
                return;
            } else {
                e73.a.a(new PlaybackTask(this.service, list, -1, 8));
            }
        } else {
            this.service.dispatch(command);
        }
    }

    @Override
    public final void stop() {
        this.service.stopPlayback();
    }
}
