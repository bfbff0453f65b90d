/*
 * A single adapter that implements many callback interfaces, holding a target object plus a kind
 * code. Methods that serve several roles switch on kind to choose how target is cast and what work
 * is done, while single-role methods ignore kind and cast target directly. Roles cover bitmap
 * downscaling, media session connection and state updates, subtitle picking, preload slider
 * labels, playback speed, window insets, event reporting and media source factory creation. Each
 * kind must be paired with a target of the matching type, or the casts throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Sub;
import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.EventListener;

public final class Mapper implements DispatchListener, ValueFunction, SplitStrategy, ConnectListener, ResultConsumer, PeriodHandler, FactoryProvider, ReportSink, ValueFormatter, ScaleSetter, OnApplyInsetsListener, StateConsumer, Invokable, LaunchCallback, EventListener.Factory {
    /**
     * Selects the branch in multi-role methods; the codes tested here are 1, 2, 6, 8, 9, 13, 18,
     * 19 and 20, and any other code falls to each method's default branch.
     */
    public final int kind;
    /**
     * The delegate for every call; its runtime type must fit the branch that kind selects.
     */
    public final Object target;

    public Mapper(Object obj, int mode) {
        this.kind = mode;
        this.target = obj;
    }

    /**
     * The snapshot goes to the target as a StateConsumer, and the controller record is not used.
     */
    @Override
    public void dispatch(PlayerSnapshot playerSnapshot, ControllerRecord controllerRecord) {
        ((StateConsumer) target).accept(playerSnapshot);
    }

    @Override
    public void accept(Object obj) {
        // Kind 18 handles clicked items. Every other kind writes obj as a SinkItem to the target
        // ItemSink.
        if (kind == 18) {
            // A site picked in a SiteListDialog (ClickAdapter) goes to the dialog's callback.
            if (target instanceof SiteListDialog) {
                ((SiteListDialog) target).onSiteClick((com.tornerix.android.tv.bean.Site) obj);
                return;
            }
            // A recent keyword clicked in the search screen's SearchDialog is searched.
            ((SearchDialog) target).onKeyword((String) obj);
            return;
        }
        ((ItemSink) target).write((SinkItem) obj);
    }

    @Override
    public Object apply(Object obj) {
        int i = kind;
        Object obj2 = target;
        switch (i) {
            // Kind 2 wraps each map entry together with the target Mapper.
            case 2:
                Mapper mapper = (Mapper) obj2;
                Map.Entry<Object, Object> it = (Map.Entry<Object, Object>) obj;
                return new MappedEntry(it, mapper);
            // Kind 8 passes the throwable to the target ErrorHandler and always returns FALSE.
            case 8:
                ErrorHandler.handleError((ErrorHandler) obj2, (Throwable) obj);
                return Boolean.FALSE;
            // Kind 20 rescales only when fitsLimit accepts the larger side. Each side it accepts
            // is shrunk by one pixel, and the rescaled bitmap is normalized. Otherwise the
            // original bitmap is returned without normalizing.
            case 20:
                ThumbnailTask thumbnailTask = (ThumbnailTask) obj2;
                Bitmap bitmap = (Bitmap) obj;
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                SizeLimiter sizeLimiter = (SizeLimiter) thumbnailTask.limiter;
                if (sizeLimiter.fitsLimit(Math.max(height, width))) {
                    if (sizeLimiter.fitsLimit(height)) {
                        height--;
                    }
                    if (sizeLimiter.fitsLimit(width)) {
                        width -= 1;
                    }
                    bitmap = BitmapUtil.normalize(Bitmap.createScaledBitmap(bitmap, width, height, true));
                }
                return bitmap;
            // By default, the bitmap is scaled down to fit a maxSize square while keeping its
            // aspect ratio: 4000x2000 with a max of 1000 uses min(0.25, 0.5) = 0.25 and becomes
            // 1000x500. Sizes are truncated by the int cast, and the result is always normalized.
            default:
                UriRequest d = (UriRequest) obj2;
                Bitmap bitmap2 = (Bitmap) obj;
                int max = d.maxSize;
                if (bitmap2.getWidth() > max || bitmap2.getHeight() > max) {
                    float min = Math.min((float) max / bitmap2.getWidth(), (float) max / bitmap2.getHeight());
                    bitmap2 = Bitmap.createScaledBitmap(bitmap2, (int) (bitmap2.getWidth() * min), (int) (bitmap2.getHeight() * min), true);
                }
                return BitmapUtil.normalize(bitmap2);
        }
    }

    @Override
    public Iterator splitIterator(DanmakuPanel panel, CharSequence charSequence) {
        CharMatcherIs charMatcherIs = (CharMatcherIs) target;
        return new SplitIterator(panel, charSequence, charMatcherIs, 0);
    }

    @Override
    public void onConnected(ControllerImplBase mediaControllerImplLegacy) {
        int i = kind;
        Object obj = target;
        switch (i) {
            // Kind 6 applies the first connection result. A second notification is rejected with a
            // disconnect because sessionInterface is already set. Player commands are derived from
            // the two command inputs before the session commands and buttons are built, since each
            // later step reads the earlier results.
            case 6:
                ConnectionSnapshot connectionState = (ConnectionSnapshot) obj;
                SessionBinder sessionInterface = connectionState.sessionInterface;
                SessionStub sessionToken = mediaControllerImplLegacy.connectionToken;
                ControllerCallback callback = mediaControllerImplLegacy.callback;
                if (mediaControllerImplLegacy.sessionInterface != null) {
                    FileUtil.logWarning("MCImplBase", "Cannot be notified about the connection result many times. Probably a bug or malicious app.");
                    callback.notifyDisconnected();
                    return;
                } else {
                    ImmutableListBase buttons = connectionState.commandButtons;
                    Bundle extras = connectionState.playerExtras;
                    mediaControllerImplLegacy.sessionInterface = sessionInterface;
                    mediaControllerImplLegacy.playerState = connectionState.playerState;
                    mediaControllerImplLegacy.sessionActivity = connectionState.sessionActivity;
                    mediaControllerImplLegacy.sessionCommands = connectionState.sessionCommands;
                    mediaControllerImplLegacy.playerCommandsInput = connectionState.playerCommands;
                    mediaControllerImplLegacy.controllerCommandsInput = connectionState.controllerCommands;
                    mediaControllerImplLegacy.playerCommands = mediaControllerImplLegacy.buildPlayerCommands(mediaControllerImplLegacy.playerCommandsInput, mediaControllerImplLegacy.controllerCommandsInput);
                    mediaControllerImplLegacy.customLayout = connectionState.customLayout;
                    mediaControllerImplLegacy.mediaButtonPreferences = connectionState.mediaButtonPreferences;
                    mediaControllerImplLegacy.sessionCommandsResult = ControllerImplBase.buildSessionCommands(mediaControllerImplLegacy.mediaButtonPreferences, mediaControllerImplLegacy.customLayout, mediaControllerImplLegacy.sessionCommands, mediaControllerImplLegacy.playerCommands, connectionState.playerExtras);
                    mediaControllerImplLegacy.commandButtons = ControllerImplBase.buildCommandButtons(mediaControllerImplLegacy.sessionCommandsResult, mediaControllerImplLegacy.customLayout, connectionState.playerExtras, mediaControllerImplLegacy.sessionCommands, mediaControllerImplLegacy.playerCommands, connectionState.controllerVersion);
                    DanmakuPanel panel = new DanmakuPanel(4);
                    for (int i2 = 0; i2 < buttons.size(); i2++) {
                        CommandConverter button = (CommandConverter) buttons.get(i2);
                        CustomCommand sessionCommand = button.command;
                        if (sessionCommand != null && sessionCommand.commandCode == 0) {
                            panel.putEntry(sessionCommand.customAction, button);
                        }
                    }
                    panel.buildCache(true);
                    // The token from the connection state is preferred, with the connection
                    // token's provider as a fallback. A MediaController is created only when a
                    // token is found.
                    MediaSession.Token sessionToken2 = connectionState.sessionToken;
                    if (sessionToken2 == null) {
                        sessionToken2 = sessionToken.provider.getToken();
                    }
                    if (sessionToken2 != null) {
                        mediaControllerImplLegacy.mediaController = new MediaController(mediaControllerImplLegacy.context, sessionToken2);
                    }
                    // linkToDeath throws RemoteException if the binder has already died, so the
                    // controller disconnects and never sets sessionInfo or reports a connection.
                    try {
                        sessionInterface.asBinder().linkToDeath(mediaControllerImplLegacy.deathRecipient, 0);
                    } catch (RemoteException unused) {
                        callback.notifyDisconnected();
                        return;
                    }
                    mediaControllerImplLegacy.sessionInfo = new SessionStub(sessionToken.provider.getSessionId(), connectionState.callbackVersion, connectionState.controllerVersion, sessionToken.provider.getSessionActivity(), connectionState.sessionInterface, connectionState.sessionExtras, sessionToken2, connectionState.sessionId);
                    mediaControllerImplLegacy.playerExtras = extras;
                    // Connection is reported only after every field above has been set.
                    callback.notifyConnected();
                    return;
                }
            default:
                // By default, an incoming player state is applied only when the controller is
                // connected, no requests are pending, the new version is higher and isNewer
                // confirms it; otherwise it is dropped.
                PlayerStateInfo playerStateInfo = (PlayerStateInfo) obj;
                if (mediaControllerImplLegacy.isConnected()) {
                    if (!mediaControllerImplLegacy.pendingRequests.isEmpty()) {
                        return;
                    }
                    PlayerStateInfo playerStateInfo2 = mediaControllerImplLegacy.playerState.currentState;
                    if (playerStateInfo2.version >= playerStateInfo.version || !PlayerCommandUtils.isNewer(playerStateInfo, playerStateInfo2)) {
                        return;
                    }
                    mediaControllerImplLegacy.playerState = mediaControllerImplLegacy.playerState.withState(playerStateInfo);
                    return;
                }
                return;
        }
    }

    @Override
    public EventListener create(Call call) {
        return (EventListener) target;
    }

    @Override
    public void onLaunchResult(Object obj) {
        SubtitlePicker picker = (SubtitlePicker) target;
        if (((LaunchResult) obj).resultCode == -1) {
            Intent subtitleData = ((LaunchResult) obj).data;
            if (subtitleData != null && ((LaunchResult) obj).data.getData() != null) {
                picker.subtitleState.select(Sub.from(BaseDao.uriToPath(((LaunchResult) obj).data.getData())));
                picker.onSubtitleSelected();
            }
        }
    }

    @Override
    public String formatValue(float f) {
        int round = Math.round(f);
        Object obj = target;
        int i = ((PreloadConfig) obj).mode;
        if (i == 0) {
            return ((PreloadConfig) obj).getString(R.string.player_preload_threads_value, round);
        }
        if (i == 1) {
            return CursorUtil.formatSize(round * 1048576L);
        }
        return ((PreloadConfig) obj).getString(R.string.player_preload_time_value, round);
    }

    /**
     * Kinds 1 and 13 apply the target Factory to the second argument and ignore the first. Other
     * kinds transform the list element-wise through a CallbackDispatcher built from the target and
     * the first argument.
     */
    public Object combine(Object obj, Object obj2) {
        int i = kind;
        Object obj3 = target;
        switch (i) {
            case 1:
                return ((Factory) obj3).apply(obj2);
            case 13:
                return ((Factory) obj3).apply(obj2);
            default:
                Transformer transformer = (Transformer) obj3;
                List list = (List) obj2;
                return CollectionUtil.transform(new CallbackDispatcher(transformer, obj, 25), list);
        }
    }

    @Override
    public void setScale(float f) {
        PlaybackController mediaController = (PlaybackController) target;
        SpeedState speed = mediaController.speedHolder.speed;
        if (speed.value != f) {
            speed.value = f;
            speed.notifyChanged(false);
        }
        mediaController.applyClock(mediaController.clockMode);
    }

    @Override
    public void invoke(Object obj) {
        PlayerHost playerHost = (PlayerHost) target;
        ((PlayerEventListener) obj).onTrackChanged(((PlayerState) playerHost.stateHolder.state).trackInfo);
    }

    @Override
    public Object handlePeriod(PlayerController mediaController, ControllerRecord controllerRecord, int i) {
        int i2 = kind;
        Object obj3 = target;
        switch (i2) {
            case 9:
                PeriodHandler periodHandler = (PeriodHandler) obj3;
                DefaultTag defaultTag = DefaultTag.DEFAULT;
                if (!mediaController.isReady()) {
                    mediaController.ensureReady();
                    periodHandler.dispatch(mediaController.timeline, controllerRecord);
                    SessionCommandHelper.handleDefault(mediaController, controllerRecord, i, new ErrorResult(0));
                }
                return defaultTag;
            default:
                return mediaController.prepareTimeline(controllerRecord, ImmutableListBase.copyOf((PlayableItem) obj3), -1, -9223372036854775807L);
        }
    }

    @Override
    public void report(long j, FailureHolder failure) {
        int i = kind;
        ReportHolder listenerManager = (ReportHolder) target;
        switch (i) {
            case 19:
                FileUtil.logEvent(j, failure, listenerManager.reporter);
                return;
            default:
                FileUtil.logEventDeferred(j, failure, listenerManager.reporter);
                return;
        }
    }

    @Override
    public UpstreamSource createFactory() {
        HttpClientHolderProvider httpClientHolderProvider = (HttpClientHolderProvider) target;
        Context context = App.context;
        if (httpClientHolderProvider.provider == null) {
            httpClientHolderProvider.provider = new DefaultFactoryProvider(HttpClientHolder.client());
        }
        FactoryProvider factoryProvider = httpClientHolderProvider.provider;
        Context applicationContext = context.getApplicationContext();
        return new MediaFactory(HttpClientHolderProvider.createBandwidthMeter(), new DataSourceFactoryAdapter(applicationContext, factoryProvider.createFactory()), new FlagPolicy(false), null, 2);
    }

    @Override
    public void onCancel() {
        ((CancelTarget) target).cancel();
    }

    @Override
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat windowInsets) {
        InsetsHolder insetsHolder = (InsetsHolder) target;
        ArrayList groups = insetsHolder.items;
        InsetsImpl impl = windowInsets.impl;
        EdgeInsets systemBars = EdgeInsets.of(impl.getInsetsInt(519), impl.getInsetsInt(64));
        EdgeInsets stableBars = EdgeInsets.of(impl.getInsetsExt(519), impl.getInsetsExt(64));
        if (!systemBars.equals(insetsHolder.lastInsets) || !stableBars.equals(insetsHolder.lastStableInsets)) {
            insetsHolder.lastInsets = systemBars;
            insetsHolder.lastStableInsets = stableBars;
            for (int i = groups.size() - 1; i >= 0; i--) {
                ArrayList cells = ((ItemGroup) groups.get(i)).children;
                int last = cells.size() - 1;
                if (last >= 0) {
                    throw ImageUrlBuilder.outOfBounds(last, cells);
                }
            }
        }
        return windowInsets;
    }
}
