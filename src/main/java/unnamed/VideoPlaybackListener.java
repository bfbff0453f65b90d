/*
 * Relays the playback service's player events to the player screen's hooks and media-session
 * previous/next requests to its episode list. Every callback first checks gone(), so events that
 * come after teardown or before the service is ready are dropped.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * The player screen's ear on the playback service: the player's events go to the screen's hooks,
 * and previous/next from the media session to its episode list.
 */
public final class VideoPlaybackListener implements PlaybackListener, Player.Listener, ServiceCallback {

    public final VideoActivity activity;

    public VideoPlaybackListener(VideoActivity activity) {
        this.activity = activity;
    }

    private boolean gone() {
        // The screen counts as gone when it is destroyed, when it has no binding, or when its
        // service is not ready.
        return activity.destroyed || activity.binding == null || !activity.isServiceReady();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (gone()) return;
        // onPlaybackReady runs before the general state hook, and only for STATE_READY.
        if (state == Player.STATE_READY) activity.onPlaybackReady();
        activity.onStateChanged(state);
    }

    @Override
    public void onIsPlayingChanged(boolean playing) {
        if (!gone()) activity.onPlayingChanged(playing);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        if (gone()) return;
        activity.onTracksChanged();
        activity.onSubtitleChanged();
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        if (!gone()) activity.onSizeChanged();
    }

    @Override
    public void onRepeatModeChanged(int mode) {
        if (!gone()) activity.onRepeat(mode);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (gone()) return;
        // The error code name is stored on the player before onError runs. The message shown falls
        // back to that code name when the exception has no message.
        activity.service.player.error = error.getErrorCodeName();
        activity.onError(error.getMessage() == null ? error.getErrorCodeName() : error.getMessage());
    }

    @Override
    public void onNext() {
        // This does the same as the next-episode button (VideoClickListener kind 18). onPrevious
        // matches kind 19.
        if (!gone()) activity.presenter.playByDirection(true);
    }

    @Override
    public void onPrevious() {
        if (!gone()) activity.presenter.playPrev(true);
    }
}
