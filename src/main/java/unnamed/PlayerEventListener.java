/*
 * Declares the callbacks that player code fires, each with an empty body so implementers pick only
 * what they need. PlayerParameters.addListener wraps each listener in a PlaybackListenerBridge
 * before registering it. PlayerStateChangeAction calls three of these callbacks with values read
 * from a PlayerState. Several names are overloaded with different parameter types, so the static
 * type of the argument decides which one runs.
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

import java.util.List;

/**
 * Player event callbacks; every method is an optional no-op by default.
 */
public interface PlayerEventListener {

    /**
     * Every callback has an empty default body, so a listener overrides only the events it cares
     * about. Adding a new callback here does not break existing implementations.
     */
    default void onTimelineChanged(Timeline timeline, int reason) {}

    default void onMediaItemChanged(MediaItem mediaItem) {}

    /**
     * The reason comes first, before the item.
     */
    default void onItemTransition(int reason, MediaItem item) {}

    /**
     * Reason first, then the flag: PlayerStateChangeAction mode 1 passes its stored value as the
     * reason and the state's playWhenReady as the flag.
     */
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {}

    default void onPlaybackStateChanged(int playbackState) {}

    default void onPlaybackParams(PlaybackParameters params) {}

    default void onPlayerStateDump(VideoSize playerState) {}

    default void onPlayerError(PlaybackException error) {}

    default void onLoadingChanged(boolean isLoading) {}

    default void onSeekStarted() {}

    /**
     * The reason code arrives last here, after both positions. Several other callbacks take it
     * first.
     */
    default void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}

    default void onTracksUpdated(Tracks tracks) {}

    default void onTrackInfoChanged(Tracks info) {}
    // The tracks of the item that became current.
    default void onTrackChanged(Tracks trackInfo) {}
    // The audio session and the audio attributes (as a metadata block) as the player core reports them.
    default void onAudioSessionChanged(AudioSessionInfo session) {}
    // The commands a session allows, as its controllers see them.
    default void onDeviceInfoChanged(PlayerCommands commands) {}
    /**
     * Overloaded with the AudioAttributes version below, so a call with a plain null can't compile
     * without a cast that picks one.
     */
    default void onAudioAttributesChanged(MetadataBlock attributes) {}

    /**
     * Overloaded with the TracksSnapshot version at the end: a Tracks argument selects this one,
     * and a snapshot from PlayerParameters.getTrackGroups selects the other.
     */
    default void onTrackSelection(Tracks tracks) {}

    default void onVideoSizeChanged(VideoSize videoSize) {}

    default void onVideoFrameInfo(PlaybackException size) {}

    /**
     * The list parameters here and below are raw types. The element type is not fixed by the
     * signature, so implementers cast elements themselves.
     */
    default void onCuesChanged(List cues) {}
    default void onCaptionsChanged(List captions) {}

    default void onCueSet(CueGroup cueGroup) {}

    default void onTrackGroupsChanged(List trackGroups) {}

    default void onItemsChanged(List items) {}

    default void onMutedChanged(boolean muted) {}

    /**
     * Volume as a float, separate from the int device volume of onDeviceVolumeChanged.
     */
    default void onVolumeChanged(float volume) {}

    default void onRepeatChanged(int repeatMode) {}

    default void onShuffleChanged(boolean shuffleModeEnabled) {}

    default void onRenderedFirstFrame(long renderTimeMs) {}

    default void onSizeChanged(int width, int height) {}

    default void onDeviceVolumeChanged(int volume, boolean muted) {}

    /**
     * One callback for any boolean switch, told apart by the flag code.
     */
    default void onFlagChanged(int flag, boolean enabled) {}

    default void onAudioAttributesChanged(AudioAttributes audioAttributes) {}

    default void onVideoDecoderInit(PlaybackException videoDecoderInit) {}

    default void onBufferingProgress(int percentage) {}

    default void onReasonChanged(int reason) {}

    default void onModeChanged(int mode) {}

    default void onIsPlayingChanged(boolean isPlaying) {}

    /**
     * Overloaded with the PlayerCommands version above; a media3 Player.Commands argument selects
     * this one.
     */
    default void onDeviceInfoChanged(Player.Commands playerDeviceInfo) {}

    /**
     * Overloaded with the AudioSessionInfo version above; this overload takes a CueGroup.
     */
    default void onAudioSessionChanged(CueGroup audioSessionId) {}

    default void onDurationChanged(long duration) {}

    default void onPositionChanged (long position) {}

    default void onSkipSilenceChanged(boolean silence) {}

    // The same track change as the player's groups at that moment.
    default void onTrackSelection(TracksSnapshot tracks) {}

}
