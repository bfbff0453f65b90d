/*
 * Forwards player events to a DanmakuLoader and its PlaybackService. Cue and track-group changes
 * send Command(24) to each service callback. States 3 and 4 cancel the pending loadTask. Errors
 * choose a recovery from the action decoded by the loader's renderer. Track selection is applied
 * once, guarded by owner.loaded, and is followed by Command(25).
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.VideoSize;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Track;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.List;

public final class PlayerListener implements PlayerEventListener {
    public final DanmakuLoader owner;

    public PlayerListener(DanmakuLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onCuesChanged(List cueGroup) {
        owner.service.callbacks.forEach(new Command(24));
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // Only states 3 and 4 remove the pending loadTask callback.
        if (state == 3 || state == 4)
            App.removeCallbacks(owner.loadTask);
    }

    @Override
    public final void onPlayerStateDump(VideoSize playerState) {
        owner.videoSize = playerState;
    }

    @Override
    public final void onTrackGroupsChanged(List trackGroups) {
        owner.service.callbacks.forEach(new Command(24));
    }

    @Override
    public final void onVideoFrameInfo(PlaybackException frameInfo) {
        DanmakuLoader loader = owner;
        PlaybackService service = loader.service;
        // loadTask is removed on every error, before any recovery step. With no source, nothing
        // else happens.
        App.removeCallbacks(loader.loadTask);
        if (loader.source != null) {
            // Action 0 loads a danmaku picked from the source items. Action 1 falls back to
            // another player once. Action 2 reports the error. Any other action does nothing.
            int action = EnumUtil.ordinal(loader.renderer.decodeAction(frameInfo));
            if (action == 0) {
                loader.loadDanmaku(DanmakuLoader.pickDanmaku((ArrayList) loader.source.items), false);
            } else if (action == 1) {
                // Each action-1 error raises pendingCount. The first one (0 to 1) shows a toast
                // and calls switchPlayer, and every later one reports the error.
                if (++loader.pendingCount > 1) {
                    service.report(loader.renderer.message(frameInfo));
                } else {
                    Loader.showToast(R.string.error_decode_fallback);
                    loader.switchPlayer();
                }
            } else if (action == 2) {
                service.report(loader.renderer.message(frameInfo));
            }
        }
    }

    @Override
    public final void onTrackSelection(TracksSnapshot trackSelections) {
        // Runs only for a non-empty snapshot while owner.loaded is false. Setting the flag
        // afterwards makes later snapshots skip selection.
        if (!trackSelections.groups.isEmpty() && !owner.loaded) {
            owner.selectTracks(Track.find(owner.getSourceUrl()));
            owner.service.callbacks.forEach(new Command(25));
            owner.loaded = true;
        }
    }
}
