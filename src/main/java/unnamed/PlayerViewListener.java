package unnamed;

import android.os.Build;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

/**
 * One object serves the player, click, visibility and layout callbacks of the PlayerView it was
 * built with.
 */
public final class PlayerViewListener implements PlaybackListener2, View.OnClickListener, VisibilityListener, Listener3 {
    public final PeriodHolder period = new PeriodHolder();
    public final PlayerView playerView;
    public Object lastPeriodUid;

    public PlayerViewListener(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
        int classInit = PlayerView.O;
        PlayerView playerView = this.playerView;
        playerView.k();
        if (!playerView.d() || !playerView.L) {
            playerView.e(false);
            return;
        }
        ControllerView controller = playerView.t;
        if (controller != null) {
            controller.hide();
        }
    }

    @Override
    public final void onSeekStarted() {
        PlayerView playerView = this.playerView;
        View view = playerView.i;
        if (view != null) {
            // 4 is View.INVISIBLE, so the view keeps its layout space while hidden.
            view.setVisibility(4);
            if (playerView.b()) {
                ImageView imageView = playerView.m;
                if (imageView != null) {
                    imageView.setVisibility(4);
                    return;
                }
                return;
            }
            playerView.c();
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        int classInit = PlayerView.O;
        PlayerView playerView = this.playerView;
        playerView.k();
        playerView.m();
        if (!playerView.d() || !playerView.L) {
            playerView.e(false);
            return;
        }
        ControllerView controller = playerView.t;
        if (controller != null) {
            controller.hide();
        }
    }

    @Override
    public final void onPlayerStateDump(VideoDimensions videoSize) {
        // Unknown sizes are ignored, as is any change while there is no player or the playback
        // state is 1.
        if (!videoSize.equals(VideoDimensions.UNKNOWN)) {
            PlayerView playerView = this.playerView;
            PlayerApi player = playerView.A;
            if (player == null || player.getPlaybackState() == 1) {
                return;
            }
            playerView.j();
        }
    }

    @Override
    public final void onAudioSessionChanged(CueBatch cueBatch) {
        // The subtitle view is optional; cues are dropped when it is absent.
        SubtitleView subtitleView = playerView.o;
        if (subtitleView != null) {
            subtitleView.setCues(cueBatch.cues);
        }
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        // On API 34 the SurfaceView is resynced after a size change
        if (Build.VERSION.SDK_INT == 34) {
            PlayerView playerView = this.playerView;
            // Applies only to a SurfaceView while playerView.N is set. The work is posted to the
            // view's handler rather than run inline.
            if ((playerView.j instanceof SurfaceView) && playerView.N) {
                SurfaceSyncHelper syncHelper = playerView.l;
                // getClass() throws NullPointerException for a missing helper, so the failure
                // happens here and not inside the posted task.
                syncHelper.getClass();
                Handler handler = playerView.w;
                SurfaceView surfaceView = (SurfaceView) playerView.j;
                PlayerViewTask viewTask = new PlayerViewTask(playerView, 21);
                handler.post(new SurfaceTask(22, syncHelper, surfaceView, viewTask));
            }
        }
    }

    @Override
    public final void onPositionDiscontinuity(PlaybackPosition oldPosition, PlaybackPosition newPosition, int reason) {
        int classInit = PlayerView.O;
        PlayerView playerView = this.playerView;
        if (playerView.d()) {
            if (playerView.L) {
                ControllerView controller = playerView.t;
                if (controller != null) {
                    controller.hide();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        int classInit = PlayerView.O;
        playerView.i();
    }

    @Override
    public final void onTrackSelection(TrackInfo tracks) {
        PlayerView playerView = this.playerView;
        PlayerApi player = playerView.A;
        // Fails fast with NullPointerException when no player is attached.
        player.getClass();
        // Without command 17 the timeline counts as empty, which clears lastPeriodUid.
        Timeline timeline = player.isCommandAvailable(17) ? player.getCurrentTimeline() : Timeline.EMPTY;
        if (timeline.isEmpty()) {
            this.lastPeriodUid = null;
        } else if (!player.isCommandAvailable(30) || player.getCurrentTracks().groups.isEmpty()) {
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
            // Passing true fills uid so the period can be recognised after later timeline changes.
            // The PeriodHolder is reused for every lookup.
            this.lastPeriodUid = timeline.getPeriod(player.getCurrentPeriodIndex(), this.period, true).uid;
        }
        playerView.n(false);
    }
}
