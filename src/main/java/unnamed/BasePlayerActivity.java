/*
 * Connects the screen to the bound playback service in three steps. initView starts the binding.
 * onServiceReady wires the subclass's listener, views, subtitles and danmaku to the service's
 * player and then asks for a reload. onDestroy undoes that wiring and unbinds. Most player calls
 * first check isServiceReady, because service stays null until binding completes and becomes null
 * again after a disconnect. startPlay arms a timeout, which onPlaybackReady, a new start or
 * destruction cancels.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerSeekView;
import androidx.media3.ui.PlayerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tvy.R;

/**
 * A screen that plays through the PlaybackService. It binds the service, and once bound hands it
 * the screen's listener and key, shows its player in getPlayerView and getSeekView, and calls
 * onReload to start loading. The hooks are the player's events as the screen shows them; startPlay
 * plays a play result, and Back goes to onBack.
 */
public abstract class BasePlayerActivity extends BaseActivity implements Clock.Callback {

    public PlaybackService service;
    public PlayerController controller;
    /** Between onStop and onStart. */
    public boolean stopped;
    /** The controller bar stays up instead of hiding after a while. */
    public boolean keepVisible;
    /**
     * True only when bindService succeeded. onDestroy unbinds only then, because unbinding a
     * connection that was never bound throws.
     */
    private boolean bound;
    /**
     * A single Runnable instance, so removeCallbacks finds the same object that postDelayed
     * queued.
     */
    private final Runnable playTimeout = this::onPlayTimeout;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Any other binder type is ignored, which leaves service null and nothing wired.
            if (binder instanceof ServiceBinder) onServiceReady((PlaybackService) ((ServiceBinder) binder).service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service's process is lost, not on unbindService; later
            // isServiceReady checks then fail.
            service = null;
        }
    };

    // ---- the screen's hooks ----

    public abstract PlaybackListener getPlaybackListener();

    public abstract PlayerView getPlayerView();

    public abstract PlayerSeekView getSeekView();

    /** The key of what this screen plays (its history key). */
    public abstract String getPlaybackKey();

    /** Whether the screen takes the whole display, without system bars. */
    public abstract boolean isFullscreenMode();

    public abstract boolean isDestroyedOrFinishing();

    /** The service is bound: load what to play. */
    public abstract void onReload();

    public abstract void onBack();

    /** A Player.STATE_* value. */
    public abstract void onStateChanged(int state);

    public abstract void onPlayingChanged(boolean playing);

    public abstract void onTracksChanged();

    public abstract void onSubtitleChanged();

    public abstract void onSizeChanged();

    public abstract void onDecodeChanged();

    public abstract void onPlayerTypeChanged();

    /** A Player.REPEAT_MODE_* value. */
    public abstract void onRepeat(int mode);

    /** The user is dragging the seek bar (true) or let go (false). */
    public abstract void onSeekChanged(boolean seeking);

    public abstract void onError(String message);

    // ---- the base ----

    @Override
    public void initView(Bundle savedInstanceState) {
        // initView runs after the content view is set, so the window's decor view exists here.
        if (isFullscreenMode()) hideSystemBars();
        getSeekView().setListener(this::onSeekChanged);
        // BIND_AUTO_CREATE starts the service if needed; onServiceConnected arrives later, on the
        // main thread.
        bound = bindService(new Intent(this, PlaybackService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onBackPress() {
        onBack();
    }

    public void hideSystemBars() {
        WindowInsetsControllerCompat insets = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        insets.hide(WindowInsetsCompat.Type.systemBars());
        // Swiping from an edge shows the bars for a moment before they hide again.
        insets.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public void onServiceReady(PlaybackService playbackService) {
        // Binding can finish after the screen has begun finishing. Nothing is wired then, but
        // bound still lets onDestroy unbind.
        if (isDestroyedOrFinishing()) return;
        service = playbackService;
        controller = new PlayerController(service.player);
        PlaybackListener listener = getPlaybackListener();
        // The service holds one listener and one key, so this screen takes them over from whoever
        // set them before.
        service.listener = listener;
        service.key = getPlaybackKey();
        // Added through whichever interfaces the listener has; onDestroy removes it the same way.
        if (listener instanceof Player.Listener) service.player.addListener((Player.Listener) listener);
        if (listener instanceof ServiceCallback) service.callbacks.add((ServiceCallback) listener);
        getPlayerView().setPlayer(service.player);
        attachDanmaku();
        SubtitleDialog.apply(getPlayerView().getSubtitleView());
        getSeekView().setPlayer(service.player);
        // Brings the screen's decode and repeat controls in line with the player as it already is,
        // before onReload loads anything.
        onDecodeChanged();
        onRepeat(service.player.getRepeatMode());
        onReload();
    }

    // The service's danmaku are drawn over the video, in the player view's overlay.
    private void attachDanmaku() {
        android.widget.FrameLayout overlay = getPlayerView().getOverlayFrameLayout();
        // Nothing is drawn when the player view has no overlay or the service has no danmaku
        // player.
        if (overlay == null || service.danmaku == null || service.danmaku.danmakuPlayer == null) return;
        androidx.media3.ui.danmaku.DanmakuView view = new androidx.media3.ui.danmaku.DanmakuView(this);
        overlay.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        service.danmaku.danmakuPlayer.attach(view, service.player);
    }

    public boolean isServiceReady() {
        return service != null && service.player != null;
    }

    public boolean isPlayerReady() {
        return isState(Player.STATE_READY);
    }

    public boolean isState(int state) {
        return isServiceReady() && service.player.getPlaybackState() == state;
    }

    /** Seeks offset ms from where playback is. */
    public void seekPlayer(long offset) {
        if (!isServiceReady()) return;
        // From 30000 ms, an offset of -10000 seeks to 20000 ms.
        controller.seekTo(service.player.getCurrentPosition() + offset);
    }

    /**
     * Plays result's address under key from position. A result that wants parsing has no parser
     * here, so its address is played as it is. Still not playing after timeout ms is an error.
     */
    public void startPlay(String key, Result result, boolean parse, long timeout, long position, MediaMetadata metadata) {
        if (!isServiceReady()) return;
        // A pending timeout from an earlier start is cancelled, so it can't report on this one.
        App.removeCallbacks(playTimeout);
        service.key = key;
        // Set again in case another screen has taken the service's listener since binding.
        service.listener = getPlaybackListener();
        // An empty address reports an error and returns before the player starts or a timeout is
        // armed; the message depends on whether parsing was asked for.
        if (Players.getUrl(result).isEmpty()) {
            onError(getString(parse ? R.string.error_play_parse : R.string.error_play_url));
            return;
        }
        service.player.start(key, result, position, metadata);
        // A timeout of 0 or less arms no check.
        if (timeout > 0) App.postDelayed(playTimeout, timeout);
    }

    /** Playback has started: the start's timeout is over, so a later rebuffer is no failed start. */
    public void onPlaybackReady() {
        App.removeCallbacks(playTimeout);
    }

    private void onPlayTimeout() {
        // Only a start that is still not playing, not ready and not ended counts as failed, so a
        // paused but ready player is no error. With a 15000 ms timeout, a player still buffering
        // at 15 s reports the error.
        if (isServiceReady() && !service.player.isPlaying() && service.player.getPlaybackState() != Player.STATE_READY && service.player.getPlaybackState() != Player.STATE_ENDED) {
            onError(getString(R.string.error_play_timeout));
        }
    }

    public <T> void observe(LiveData<T> data, Observer<? super T> observer) {
        // Tied to this screen's lifecycle, so the observer is dropped when the screen is
        // destroyed.
        data.observe(this, observer);
    }

    /**
     * Gives every focusable button under root the seek bar above it, so up from the controller
     * row reaches the bar.
     */
    public static void setupFocus(View root) {
        // Only leaf views are changed: groups are just walked, and leaves that can't take focus
        // are left alone.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) setupFocus(group.getChildAt(i));
        } else if (root.isFocusable()) {
            root.setNextFocusUpId(R.id.exo_progress);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    protected void onDestroy() {
        // Cancelled first, so a pending timeout can't call onError on a destroyed screen.
        App.removeCallbacks(playTimeout);
        if (service != null) {
            PlaybackListener listener = getPlaybackListener();
            if (listener instanceof Player.Listener) service.player.removeListener((Player.Listener) listener);
            if (listener instanceof ServiceCallback) service.callbacks.remove(listener);
            // Cleared only if it is still this screen's listener, so a screen that took over keeps
            // its own.
            if (service.listener == listener) service.listener = null;
            if (service.danmaku != null && service.danmaku.danmakuPlayer != null) service.danmaku.danmakuPlayer.detach();
            // Detaches the views, so the service's player no longer renders into this screen.
            getPlayerView().setPlayer(null);
            getSeekView().setPlayer(null);
        }
        if (bound) unbindService(connection);
        bound = false;
        service = null;
        super.onDestroy();
    }
}
