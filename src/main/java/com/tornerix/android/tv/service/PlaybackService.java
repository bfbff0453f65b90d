/*
 * Owns the player across screen changes and keeps the media session, and in the background the
 * notification, in step with it. The bound counter decides the lifecycle: binds raise it and leave
 * the foreground. When the last unbind finds playback running, the service starts itself and goes
 * foreground instead of stopping. StateListener turns every player change into updateState.
 * Commands from the session and from notification intents both go through RemoteControls.
 * stopPlayback is the one path that clears the queue and leaves the foreground, and it stops the
 * service when nothing is bound.
 */
package com.tornerix.android.tv.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;

import com.tornerix.android.tvy.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import unnamed.BaseService;
import unnamed.BoundService;
import unnamed.Command;
import unnamed.ContentType;
import unnamed.CustomCommand;
import unnamed.DanmakuLoader;
import unnamed.DanmakuView;
import unnamed.Notify;
import unnamed.PlaybackListener;
import unnamed.PlayerEventListener;
import unnamed.PlayerController;
import unnamed.PlayerParameters;
import unnamed.ServiceBinder;
import unnamed.ServiceCallback;
import unnamed.SingleValueHolder;

/**
 * Plays what the player screen hands it in an ExoPlayer that outlives the screen, and publishes
 * it in a media session, so remotes and the system can pause, seek and skip. A screen binds
 * (ServiceBinder) and adds its ServiceCallback to callbacks; previous/next from the session go to
 * those callbacks. When the last screen unbinds while the video plays, the service keeps playing
 * in the background and B is set (Home's Back then only moves the task back), with a notification
 * whose actions (previous, play or pause, next, stop) come back here as start commands.
 */
public class PlaybackService extends BaseService implements BoundService {

    /**
     * Also used as the media session's tag.
     */
    public static final String TAG = "PlaybackService";
    // The session's custom action that flips shuffle.
    public static final CustomCommand toggleCommand = new CustomCommand(Bundle.EMPTY, "toggle_shuffle");
    // True while playback goes on with no screen bound.
    public static boolean B;
    /**
     * The same id serves startForeground and the updates in updateState, so each update replaces
     * the notification shown.
     */
    public static final int NOTIFICATION_ID = 1;
    public static final String CHANNEL = "playback";
    /**
     * Each action string is both the intent action that onStartCommand reads and, through its
     * hash, the request code of its PendingIntent.
     */
    public static final String ACTION_PREV = "prev";
    public static final String ACTION_PLAY = "play";
    public static final String ACTION_PAUSE = "pause";
    public static final String ACTION_NEXT = "next";
    public static final String ACTION_STOP = "stop";

    /**
     * Copy-on-write so that dispatch can iterate while screens add or remove their callbacks.
     */
    public final List<ServiceCallback> callbacks = new CopyOnWriteArrayList<>();
    // The player (a Players, with PlayerEventListener listeners); DanmakuLoader may swap it.
    public PlayerParameters player;
    // Makes the player and loads the danmaku drawn over it (its danmakuPlayer).
    public DanmakuLoader danmaku;
    // The service's own listener on player: it keeps the session's state.
    public PlayerEventListener playerListener;
    // The media session, under both names its users read.
    public Session session;
    public Session mediaSession;
    // The media3 session's controller side, when one is built; null while the session is the
    // platform one, and DanmakuLoader then only swaps the player.
    public ControllerHolder playerHolder;
    // The bound player screen's listener and the history key of what it plays.
    public PlaybackListener listener;
    public String key;
    // The last error reported, null while playback is fine.
    public String error;
    private final ServiceBinder binder = new ServiceBinder(this);
    private final RemoteControls controls = new RemoteControls();
    /**
     * Binds minus unbinds, never below 0; only the binding callbacks change it.
     */
    private int bound;

    /**
     * The media session: the player it exposes, the platform session it is published in, and
     * impl.listeners, which take the names of custom session events (DispatchTask kind 0); the
     * first listener sends them to the session's controllers.
     */
    public static final class Session {
        public final Player player;
        public final MediaSessionCompat compat;
        public final Impl impl = new Impl();

        public Session(Player player, MediaSessionCompat compat) {
            this.player = player;
            this.compat = compat;
            // Session events reach the session's controllers through this first listener; any
            // other listener comes after it.
            impl.listeners.add(event -> compat.sendSessionEvent(event, null));
        }
    }

    public static final class Impl {
        public final List<Consumer<String>> listeners = new CopyOnWriteArrayList<>();
    }

    public static final class ControllerHolder {
        public PlayerController controller;
    }

    // Plays list from index at position; C.TIME_UNSET starts each item at its default position.
    public static void setPlaylist(PlaybackService service, List<MediaItem> list, int index, long position) {
        // A null or empty list leaves the current playback untouched.
        if (list == null || list.isEmpty()) return;
        // Cleared first so the state published for the new list is not ERROR.
        service.error = null;
        try {
            // The index is clamped into the list: 5 with three items plays index 2, and -1 plays
            // index 0.
            service.player.setMediaItems(list, Math.max(0, Math.min(index, list.size() - 1)), position);
            service.player.prepare();
            service.player.play();
        } catch (RuntimeException e) {
            // A failure stops the player and reports the message instead of throwing to the
            // caller.
            service.showError(e.getMessage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        danmaku = new DanmakuLoader(this);
        player = danmaku.exoPlayer;
        player.loader = danmaku;
        danmaku.danmakuPlayer = new DanmakuView();
        danmaku.configurePlayer(danmaku.danmakuPlayer);
        MediaSessionCompat compat = new MediaSessionCompat(this, TAG);
        compat.setCallback(controls);
        // Built after the player so the session exposes that same instance; session and
        // mediaSession are one object.
        session = mediaSession = new Session(player, compat);
        playerListener = new StateListener();
        player.addListener(playerListener);
        // Publishes the idle state once, which leaves the session inactive until something plays.
        updateState();
        // Registered for onConfigEvent; onDestroy unregisters before releasing anything.
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The first bind is counted the same way as any rebind.
        onRebind(intent);
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        // A screen is back, so background mode ends and the foreground notification is removed.
        bound++;
        B = false;
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        bound = Math.max(0, bound - 1);
        if (bound == 0) {
            // Only active playback keeps the service alive; a paused or buffering player lets it
            // stop.
            if (player.isPlaying()) {
                // Started, so the service outlives its clients until stopPlayback.
                B = true;
                // startService makes the service started as well as bound, so it is not destroyed
                // along with its last client.
                startService(new Intent(this, PlaybackService.class));
                // Foreground with the media-playback type, showing the notification and its
                // controls.
                ServiceCompat.startForeground(this, NOTIFICATION_ID, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                stopSelf();
            }
        }
        // Returning true asks the system to call onRebind for later clients, which keeps bound
        // counting them.
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated as no action.
        String action = intent == null ? null : intent.getAction();
        // Notification actions arrive here and take the same paths as the session's controls.
        if (ACTION_STOP.equals(action)) stopPlayback();
        else if (ACTION_PLAY.equals(action)) controls.onPlay();
        else if (ACTION_PAUSE.equals(action)) controls.onPause();
        else if (ACTION_NEXT.equals(action)) controls.onSkipToNext();
        else if (ACTION_PREV.equals(action)) controls.onSkipToPrevious();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        B = false;
        // The listener is removed before release, so the player's last changes are not published
        // to a session about to be released.
        player.removeListener(playerListener);
        danmaku.reset();
        player.release();
        session.compat.setActive(false);
        session.compat.release();
        super.onDestroy();
    }

    public boolean isBound() {
        return bound > 0;
    }

    // A screen is listening, so it handles previous and next itself.
    public boolean isReady() {
        return !callbacks.isEmpty();
    }

    // Sends an event (e.g. Command 23 previous, 26 next) to every registered screen.
    public void dispatch(Consumer<? super ServiceCallback> action) {
        callbacks.forEach(action);
    }

    // Plays item at position; C.TIME_UNSET starts at its default position.
    public void playItem(MediaItem item, long position) {
        // Cleared so the new item's state is not published as ERROR.
        error = null;
        try {
            if (position == C.TIME_UNSET) player.setMediaItem(item);
            else player.setMediaItem(item, position);
            player.prepare();
            player.play();
        } catch (RuntimeException e) {
            // A format this player has no module for.
            showError(e.getMessage());
        }
    }

    public void stopPlayback() {
        player.stop();
        // With the items cleared, onConfigEvent's count check is false from now on.
        player.clearMediaItems();
        // Cleared before updateState so that no notification is posted again after it is removed.
        B = false;
        updateState();
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        // A bound screen keeps the service; otherwise it ends here.
        if (!isBound()) stopSelf();
    }

    // What plays, with the actions that come back here; shown while playback is in the background.
    public Notification buildNotification() {
        // Created on every build, so the channel exists before the first notification is shown.
        NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.playback_channel)).build());
        MediaMetadata metadata = player.getMediaMetadata();
        // playWhenReady, not isPlaying, picks the icon, so a buffering player still shows pause.
        boolean playing = player.getPlayWhenReady();
        // The notification is ongoing only while playing is true, so a paused one can be swiped
        // away, and the swipe sends ACTION_STOP through the delete intent. The compact view shows
        // previous, play or pause, and next.
        return new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_widget_play)
                .setContentTitle(metadata.title)
                .setContentText(metadata.artist)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(playing)
                .setDeleteIntent(action(ACTION_STOP))
                .addAction(android.R.drawable.ic_media_previous, getString(R.string.notification_prev), action(ACTION_PREV))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        getString(playing ? R.string.notification_pause : R.string.notification_play), action(playing ? ACTION_PAUSE : ACTION_PLAY))
                .addAction(android.R.drawable.ic_media_next, getString(R.string.notification_next), action(ACTION_NEXT))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.notification_stop), action(ACTION_STOP))
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(session.compat.getSessionToken()).setShowActionsInCompactView(0, 1, 2))
                .build();
    }

    private PendingIntent action(String action) {
        Intent intent = new Intent(this, PlaybackService.class).setAction(action);
        // Each action gets its own request code; FLAG_UPDATE_CURRENT refreshes an existing
        // PendingIntent for the same action instead of adding another.
        return PendingIntent.getService(this, action.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // A playback error: kept for the screen and shown.
    public void report(String msg) {
        // A null message clears error, so the session leaves STATE_ERROR at its next update; an
        // empty one is stored but not shown.
        error = msg;
        Log.e(TAG, String.valueOf(msg));
        if (msg != null && !msg.isEmpty()) Notify.show(msg);
    }

    // The item could not be played at all: playback stops and the error is shown.
    public void showError(String msg) {
        player.stop();
        report(msg);
    }

    // A new VOD config drops what plays in the background, since its site may be gone.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigEvent(SingleValueHolder event) {
        // Acts only when no screen is bound and the player holds items; otherwise playback stays
        // as it is.
        if (event.value == ContentType.VOD && !isBound() && player.getMediaItemCount() > 0) stopPlayback();
    }

    private void updateState() {
        int state;
        // Buffering maps to buffering, ready to playing or paused by playWhenReady, ended to
        // stopped, and idle to none.
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                state = PlaybackStateCompat.STATE_BUFFERING;
                break;
            case Player.STATE_READY:
                state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                break;
            case Player.STATE_ENDED:
                state = PlaybackStateCompat.STATE_STOPPED;
                break;
            default:
                state = PlaybackStateCompat.STATE_NONE;
        }
        // A stored error overrides the player's state until playItem, setPlaylist or report(null)
        // clears it.
        if (error != null) state = PlaybackStateCompat.STATE_ERROR;
        long actions = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE
                | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO
                | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        // The position is clamped at 0 for the session, and the speed is the player's current one.
        session.compat.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(actions)
                .setState(state, Math.max(0, player.getCurrentPosition()), player.getPlaybackParameters().speed)
                .build());
        // Idle with no error gives STATE_NONE, which deactivates the session.
        session.compat.setActive(state != PlaybackStateCompat.STATE_NONE);
        // In the background the notification follows play and pause.
        if (B) NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, buildNotification());
    }

    // Keeps the session's state in step with the player.
    private final class StateListener implements PlayerEventListener {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Ending with no screen bound goes to stopPlayback, which publishes the state itself.
            if (playbackState == Player.STATE_ENDED && !isBound()) stopPlayback();
            else updateState();
        }

        @Override
        public void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
            updateState();
        }

        @Override
        public void onPlayerError(PlaybackException e) {
            // The player is not stopped; the error only changes what the session reports.
            error = e.getMessage();
            updateState();
        }
    }

    // Remote and system controls: play, pause, seek and stop act on the player; previous and
    // next go to the bound screen, which knows the episodes.
    private final class RemoteControls extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            player.play();
        }

        @Override
        public void onPause() {
            player.pause();
        }

        @Override
        public void onStop() {
            stopPlayback();
        }

        @Override
        public void onSeekTo(long pos) {
            player.seekTo(pos);
        }

        @Override
        public void onSkipToNext() {
            // With a screen listening, skipping goes to it as Command 26 (23 for previous below);
            // without one, the player's own queue is used.
            if (isReady()) dispatch(new Command(26));
            else player.seekToNextMediaItem();
        }

        @Override
        public void onSkipToPrevious() {
            if (isReady()) dispatch(new Command(23));
            else player.seekToPreviousMediaItem();
        }
    }
}
