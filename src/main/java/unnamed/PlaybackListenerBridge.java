/*
 * Adapts media3's Player.Listener to PlayerEventListener. Each callback is passed on, often under
 * another name, and sometimes to several listener methods in a fixed order. The bridge holds no
 * state besides its target and never filters, so every callback it overrides reaches the listener
 * every time.
 */
package unnamed;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.ArrayList;

/**
 * Passes a media3 player's events to a PlayerEventListener.
 */
public final class PlaybackListenerBridge implements Player.Listener {
    public final PlayerEventListener listener;

    public PlaybackListenerBridge(PlayerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        listener.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // onMediaItemChanged runs before onItemTransition. The second call takes the reason first,
        // the reverse of media3's order.
        listener.onMediaItemChanged(mediaItem);
        listener.onItemTransition(reason, mediaItem);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        // One tracks change turns into five calls in this order. The last call gets a new
        // ArrayList of the groups, which the listener may edit without changing tracks.
        listener.onTracksUpdated(tracks);
        listener.onTrackInfoChanged(tracks);
        listener.onTrackSelection(tracks);
        listener.onTrackSelection(new TracksSnapshot(tracks));
        listener.onTrackGroupsChanged(new ArrayList<>(tracks.getGroups()));
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        listener.onLoadingChanged(isLoading);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        listener.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // The arguments are swapped: reason first, then playWhenReady.
        listener.onPlayWhenReadyChanged(reason, playWhenReady);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        listener.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        listener.onRepeatChanged(repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        listener.onShuffleChanged(shuffleModeEnabled);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // The same PlaybackException goes first to onPlayerError and then to onVideoFrameInfo.
        listener.onPlayerError(error);
        listener.onVideoFrameInfo(error);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        listener.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        listener.onPlaybackParams(playbackParameters);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        listener.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onVolumeChanged(float volume) {
        listener.onVolumeChanged(volume);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        listener.onSkipSilenceChanged(skipSilenceEnabled);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        listener.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        listener.onVideoSizeChanged(videoSize);
        // The video size also goes to onPlayerStateDump, after onVideoSizeChanged.
        listener.onPlayerStateDump(videoSize);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        // The surface size is passed on as onSizeChanged, width first, then height.
        listener.onSizeChanged(width, height);
    }

    @Override
    public void onRenderedFirstFrame() {
        // media3 passes no time with this callback, so the frame is stamped with elapsed real time
        // at the moment the callback runs.
        listener.onRenderedFirstFrame(android.os.SystemClock.elapsedRealtime());
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        // The whole CueGroup is sent first, then only its cue list.
        listener.onCueSet(cueGroup);
        listener.onCuesChanged(cueGroup.cues);
    }
}
