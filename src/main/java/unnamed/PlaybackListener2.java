package unnamed;

import java.util.List;

/**
 * Player event callbacks; every method is an optional no-op by default.
 */
public interface PlaybackListener2 {

    /**
     * Every callback has an empty default body, so a listener overrides only the events it cares
     * about. Adding a new callback here does not break existing implementations.
     */
    default void onTimelineChanged(Timeline timeline, int reason) {}

    default void onMediaItemChanged(MediaEntry mediaItem) {}

    default void onItemTransition(int reason, PlaylistItem item) {}

    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {}

    default void onPlaybackStateChanged(int playbackState) {}

    default void onPlaybackParams(PlaybackSettings params) {}

    default void onPlayerStateDump(PlayerSnapshot playerState) {}

    default void onPlayerError(PlayerError error) {}

    default void onLoadingChanged(boolean isLoading) {}

    default void onSeekStarted() {}

    /**
     * The reason code arrives last here, after both positions. Several other callbacks take it
     * first.
     */
    default void onPositionDiscontinuity(PlaybackPosition oldPosition, PlaybackPosition newPosition, int reason) {}

    default void onTracksUpdated(TrackInfo tracks) {}

    default void onTrackInfoChanged(TrackInfo info) {}

    default void onTrackSelection(TrackSelection tracks) {}

    default void onVideoSizeChanged(VideoDimensions videoSize) {}

    default void onVideoFrameInfo(VideoFrameInfo size) {}

    /**
     * The list parameters here and below are raw types. The element type is not fixed by the
     * signature, so implementers cast elements themselves.
     */
    default void onCuesChanged(List cues) {}

    default void onCueSet(SubtitleCues cueGroup) {}

    default void onTrackGroupsChanged(List trackGroups) {}

    default void onItemsChanged(List items) {}

    default void onMutedChanged(boolean muted) {}

    default void onVolumeChanged(float volume) {}

    default void onRepeatChanged(int repeatMode) {}

    default void onShuffleChanged(boolean shuffleModeEnabled) {}

    default void onRenderedFirstFrame(long renderTimeMs) {}

    default void onSizeChanged(int width, int height) {}

    default void onDeviceVolumeChanged(int volume, boolean muted) {}

    default void onFlagChanged(int flag, boolean enabled) {}

    default void onAudioAttributesChanged(AudioSettings audioAttributes) {}

    default void onVideoDecoderInit(VideoFrameInfo videoDecoderInit) {}

    default void onBufferingProgress(int percentage) {}

    default void onReasonChanged(int reason) {}

    default void onModeChanged(int mode) {}

    default void onIsPlayingChanged(boolean isPlaying) {}

    default void onDeviceInfoChanged(PlayerDeviceInfo playerDeviceInfo) {}

    default void onAudioSessionChanged(AudioSessionInfo audioSessionId) {}

    default void onDurationChanged(long duration) {}

    default void onPositionChanged (long position) {}

    default void onSkipSilenceChanged(boolean silence) {}

}
