/*
 * Routes player events and view callbacks to a single PlayerView, reaching its internal parts
 * (controller, shutter, image and subtitle views) through PlayerViewAccess. Changes to playback
 * state and play-when-ready refresh buffering, then either hide the controller during ads or ask
 * it to show. Seeks, video size, cues, surface size, clicks and controller visibility each update
 * one part of the view. lastPeriodUid and the reused period object let a track change be ignored
 * while no tracks are reported and the same period stays current.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerControlView.VisibilityListener;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.PlayerViewAccess;
import androidx.media3.ui.SubtitleView;

public final class PlayerViewListener implements PlayerEventListener, View.OnClickListener, VisibilityListener, LayoutAndFullScreenListener {
    /**
     * Reused as the output object of every getPeriod call.
     */
    public final Timeline.Period period = new Timeline.Period();
    public final PlayerView playerView;
    /**
     * Uid of the period whose tracks were last shown, or null when none is remembered.
     */
    public Object lastPeriodUid;

    public PlayerViewListener(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
        PlayerView playerView = this.playerView;
        PlayerViewAccess.updateBuffering(playerView);
        // When an ad is playing and the view hides the controller during ads, the controller is
        // hidden; otherwise maybeShowController is called with false.
        if (!PlayerViewAccess.isPlayingAd(playerView) || !PlayerViewAccess.controllerHideDuringAds(playerView)) {
            PlayerViewAccess.maybeShowController(playerView, false);
            return;
        }
        PlayerControlView controller = PlayerViewAccess.controller(playerView);
        if (controller != null) {
            controller.hide();
        }
    }

    @Override
    public final void onSeekStarted() {
        PlayerView playerView = this.playerView;
        View view = PlayerViewAccess.shutterView(playerView);
        if (view != null) {
            // Acts only when a shutter view exists. The shutter is hidden, then the image view is
            // hidden if an image track is selected; otherwise the image is hidden and cleared.
            view.setVisibility(View.INVISIBLE);
            if (PlayerViewAccess.hasSelectedImageTrack(playerView)) {
                ImageView imageView = PlayerViewAccess.imageView(playerView);
                if (imageView != null) {
                    imageView.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            }
            PlayerViewAccess.hideAndClearImage(playerView);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        PlayerView playerView = this.playerView;
        PlayerViewAccess.updateBuffering(playerView);
        PlayerViewAccess.updateErrorMessage(playerView);
        if (!PlayerViewAccess.isPlayingAd(playerView) || !PlayerViewAccess.controllerHideDuringAds(playerView)) {
            PlayerViewAccess.maybeShowController(playerView, false);
            return;
        }
        PlayerControlView controller = PlayerViewAccess.controller(playerView);
        if (controller != null) {
            controller.hide();
        }
    }

    @Override
    public final void onPlayerStateDump(VideoSize videoSize) {
        // Unknown sizes, a missing player and playback state 1 leave the aspect ratio unchanged.
        if (!videoSize.equals(VideoSize.UNKNOWN)) {
            PlayerView playerView = this.playerView;
            Player player = PlayerViewAccess.player(playerView);
            if (player == null || player.getPlaybackState() == 1) {
                return;
            }
            PlayerViewAccess.updateAspectRatio(playerView);
        }
    }

    @Override
    public final void onCueSet(CueGroup cueBatch) {
        SubtitleView subtitleView = PlayerViewAccess.subtitleView(playerView);
        if (subtitleView != null) {
            subtitleView.setCues(cueBatch.cues);
        }
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        // On API 34 the SurfaceView is resynced after a size change
        if (Build.VERSION.SDK_INT == 34) {
            PlayerView playerView = this.playerView;
            // Applies only to a SurfaceView while the resync is on. The work is posted to the
            // view's handler rather than run inline.
            if ((PlayerViewAccess.surfaceView(playerView) instanceof SurfaceView) && PlayerViewAccess.surfaceSyncWorkaround(playerView)) {
                SurfaceSyncHelper syncHelper = SurfaceSyncHelper.of(playerView);
                // getClass() throws NullPointerException if of() returned null, before anything is
                // posted.
                syncHelper.getClass();
                Handler handler = PlayerViewAccess.mainLooperHandler(playerView);
                SurfaceView surfaceView = (SurfaceView) PlayerViewAccess.surfaceView(playerView);
                PlayerViewTask viewTask = new PlayerViewTask(playerView, 21);
                handler.post(new SurfaceTask(22, syncHelper, surfaceView, viewTask));
            }
        }
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        PlayerView playerView = this.playerView;
        if (PlayerViewAccess.isPlayingAd(playerView)) {
            // The controller is hidden only during an ad with hiding enabled; every other
            // discontinuity changes nothing here.
            if (PlayerViewAccess.controllerHideDuringAds(playerView)) {
                PlayerControlView controller = PlayerViewAccess.controller(playerView);
                if (controller != null) {
                    controller.hide();
                    return;
                }
                return;
            }
        }
    }

    // The controller was shown or hidden: the view's description follows, and its listener hears.
    @Override
    public final void onVisibilityChange(int visibility) {
        PlayerViewAccess.updateContentDescription(playerView);
        PlayerView.ControllerVisibilityListener listener = PlayerViewAccess.controllerVisibilityListener(playerView);
        if (listener != null) {
            listener.onVisibilityChanged(visibility);
        }
    }

    @Override
    public final void onClick(View view) {
        PlayerViewAccess.toggleControllerVisibility(playerView);
    }

    @Override
    public final void onTrackSelection(Tracks tracks) {
        PlayerView playerView = this.playerView;
        Player player = PlayerViewAccess.player(playerView);
        // Throws NullPointerException when the view has no player.
        player.getClass();
        Timeline timeline = player.isCommandAvailable(17) ? player.getCurrentTimeline() : Timeline.EMPTY;
        // An empty timeline forgets the remembered period.
        if (timeline.isEmpty()) {
            this.lastPeriodUid = null;
        } else if (!player.isCommandAvailable(30) || player.getCurrentTracks().isEmpty()) {
            Object obj = this.lastPeriodUid;
            if (obj != null) {
                int periodIndex = timeline.getIndexOfPeriod(obj);
                if (periodIndex != -1) {
                    if (player.getCurrentMediaItemIndex() == timeline.getPeriod(periodIndex, this.period, false).windowIndex) {
                        return;
                    }
                }
                this.lastPeriodUid = null;
            }
        } else {
            // Passing true fills in the period's uid, which is remembered for the next event.
            this.lastPeriodUid = timeline.getPeriod(player.getCurrentPeriodIndex(), this.period, true).uid;
        }
        PlayerViewAccess.updateForCurrentTrackSelections(playerView, false);
    }
}
