/*
 * A ForwardingPlayer, so every Player call reaches the wrapped player. It also keeps the session's
 * track selection params, surface wrapper and application-thread playback info in public fields.
 * The WithFlags methods only rename or reorder arguments for the Player volume calls. setSurface
 * both records the wrapper and passes its surface to the wrapped player.
 */
package unnamed;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

/**
 * The player a session drives, seen through the session: every Player call goes to the wrapped
 * player; the flagged volume calls and the session's surface and track parameters are added.
 */
public class PlaybackState extends ForwardingPlayer {
    public TrackSelectionParams trackSelectionParams;
    public SurfaceWrapper surface;

    public PlaybackState(Player player) {
        super(player);
    }

    public void setTrackSelectionParams(TrackSelectionParams params) {
        this.trackSelectionParams = params;
    }

    // A null wrapper clears the player's surface.
    public void setSurface(SurfaceWrapper wrapper) {
        this.surface = wrapper;
        // setVideoSurface goes through ForwardingPlayer to the wrapped player, so the stored
        // wrapper and the player's surface change together.
        setVideoSurface(wrapper == null ? null : wrapper.surface);
    }

    public void setDeviceVolumeWithFlags(int volume, int flags) {
        setDeviceVolume(volume, flags);
    }

    public void setDeviceMutedWithFlags(int flags, boolean muted) {
        // The argument order differs: flags then muted here, muted then flags for
        // Player.setDeviceMuted.
        setDeviceMuted(muted, flags);
    }

    public void increaseDeviceVolumeWithFlags(int flags) {
        increaseDeviceVolume(flags);
    }

    public void decreaseDeviceVolumeWithFlags(int flags) {
        decreaseDeviceVolume(flags);
    }

    // As the player's playback info on the application thread: the timeline, the playing period,
    // its position (us) and where the last discontinuity started (us).
    public MediaTimeline timeline;
    public MediaPeriodId periodId;
    public long positionUs;
    public long discontinuityStartUs;
}
