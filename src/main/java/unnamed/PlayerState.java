/*
 * A mutable record of the player state a session publishes. Fields start with an empty timeline,
 * cues and tracks, STATE_IDLE, an unknown video size and null position infos.
 * PlayerStateChangeAction reads timeline, playWhenReady and both positions when it runs, not when
 * it is created.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

/** The player's state as a session publishes it to its controllers. */
public final class PlayerState {
    public Timeline timeline = Timeline.EMPTY;
    public int timelineReason;
    public boolean playWhenReady;
    public int playbackState = Player.STATE_IDLE;
    public boolean isPlaying;
    public int repeatMode;
    public boolean skipSilence;
    public int deviceVolume;
    public boolean deviceMuted;
    public long renderedFirstFrame;
    public CueGroup cues = CueGroup.EMPTY_TIME_ZERO;
    public Tracks tracks = Tracks.EMPTY;
    public Tracks trackInfo = Tracks.EMPTY;
    public VideoSize videoSize = VideoSize.UNKNOWN;
    /**
     * Null until set; listeners get them as they are.
     */
    public Player.PositionInfo previousPosition;
    public Player.PositionInfo currentPosition;
    // The caption cues shown now.
    public java.util.List captions = java.util.Collections.emptyList();
}
