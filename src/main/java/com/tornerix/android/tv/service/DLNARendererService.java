/*
 * Bridges UPnP control requests to the app's player. jUPnP calls the Transport and Volume actions
 * on its own threads, and every read or change of the player goes to the main thread through
 * onMain, which waits for the answer. The service fields uri, metadata, title, pic, cast, state,
 * volume and mute are the renderer state those actions share, and fire pushes each new transport
 * state to subscribers. The stack starts on a TaskRunner thread after onCreate, and the volatile
 * destroyed flag lets onDestroy and a late startup agree on who shuts it down.
 */
package com.tornerix.android.tv.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import androidx.media3.common.Player;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tvy.R;

import org.greenrobot.eventbus.EventBus;
import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder;
import org.jupnp.model.DefaultServiceManager;
import org.jupnp.model.ModelUtil;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.meta.ManufacturerDetails;
import org.jupnp.model.meta.ModelDetails;
import org.jupnp.model.types.ErrorCode;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.model.types.UnsignedIntegerTwoBytes;
import org.jupnp.support.avtransport.AVTransportException;
import org.jupnp.support.avtransport.AbstractAVTransportService;
import org.jupnp.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.jupnp.support.avtransport.lastchange.AVTransportVariable;
import org.jupnp.support.connectionmanager.ConnectionManagerService;
import org.jupnp.support.contentdirectory.DIDLParser;
import org.jupnp.support.model.Channel;
import org.jupnp.support.model.DIDLObject;
import org.jupnp.support.model.DeviceCapabilities;
import org.jupnp.support.model.MediaInfo;
import org.jupnp.support.model.PositionInfo;
import org.jupnp.support.model.ProtocolInfos;
import org.jupnp.support.model.StorageMedium;
import org.jupnp.support.model.TransportAction;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportSettings;
import org.jupnp.support.model.TransportState;
import org.jupnp.support.model.item.Item;
import org.jupnp.support.renderingcontrol.AbstractAudioRenderingControl;
import org.jupnp.support.renderingcontrol.RenderingControlException;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import unnamed.BasePlayerActivity;
import unnamed.BaseService;
import unnamed.CastEvent;
import unnamed.ClassFilterPredicate;
import unnamed.DlnaServiceManager;
import unnamed.ServiceHolder;
import unnamed.ServiceState;
import unnamed.ServiceTask;
import unnamed.SiteApi;
import unnamed.SiteConfig;
import unnamed.SiteRegistry;
import unnamed.TaskRunner;
import unnamed.UpnpConfiguration;

/**
 * The DLNA media renderer (job R1), which Home starts and stops: on jUPnP it announces a
 * MediaRenderer with AVTransport, RenderingControl and ConnectionManager. A control point (a phone)
 * sets a URI and plays it: the cast reaches Home as a CastEvent, which opens the player on it.
 * Pause, play, stop, seek and volume go to the running player, and the transport state and position
 * are read from it. The running UPnP stack is kept in ServiceHolder.instance.
 */
public class DLNARendererService extends BaseService {

    /**
     * Built in onCreate, before the stack starts, so fire always has a last-change object to write
     * to.
     */
    public AbstractAVTransportService avTransport;
    public AbstractAudioRenderingControl renderingControl;
    /**
     * Kept from createDevice so fire can notify subscribers; it stays null until the stack has
     * built the device.
     */
    public DlnaServiceManager transportManager;
    // What the control point set: the URI, its DIDL metadata, and the title and art read from it.
    public String uri = "";
    public String metadata = "";
    public String title;
    public String pic;
    // The state while no player runs; cast is set once the set URI has been handed to Home.
    public TransportState state = TransportState.NO_MEDIA_PRESENT;
    public boolean cast;
    public int volume = 100;
    public boolean mute;
    /**
     * Written on the main thread in onDestroy and read on the startup thread, hence volatile.
     */
    private volatile boolean destroyed;

    @Override
    public void onCreate() {
        super.onCreate();
        avTransport = new Transport();
        renderingControl = new Volume();
        // Starting the stack binds network sockets, so it runs off the main thread.
        TaskRunner.run(this::startUpnp);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service, it is not recreated until something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients cannot bind; the service is only started and stopped.
        return null;
    }

    @Override
    public void onDestroy() {
        // Set before the shutdown task is queued, so a startUpnp still running sees it once it has
        // stored the stack and shuts that stack down itself.
        destroyed = true;
        TaskRunner.run(new ServiceTask(ServiceHolder.instance, 3));
        super.onDestroy();
    }

    // Off the main thread: the stack binds its sockets, then the renderer is announced.
    private void startUpnp() {
        ServiceState holder = ServiceHolder.instance;
        try {
            UpnpService upnp = new UpnpServiceImpl(new UpnpConfiguration());
            upnp.startup();
            upnp.getRegistry().addDevice(createDevice());
            holder.service = upnp;
            // Covers the case where onDestroy's task ran before holder.service was assigned: the
            // same ServiceTask kind 3 then runs here, on the startup thread.
            if (destroyed) new ServiceTask(holder, 3).run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public LocalDevice createDevice() throws Exception {
        AnnotationLocalServiceBinder binder = new AnnotationLocalServiceBinder();
        // Each LocalService description is read from the annotations of the abstract class. The
        // manager set on it pairs it with this service; kinds 0 and 1 go with the AVTransport and
        // RenderingControl last-change parsers.
        LocalService transport = binder.read(AbstractAVTransportService.class);
        transportManager = new DlnaServiceManager(this, transport, new AVTransportLastChangeParser(), 0);
        transport.setManager(transportManager);
        LocalService rendering = binder.read(AbstractAudioRenderingControl.class);
        rendering.setManager(new DlnaServiceManager(this, rendering, new RenderingControlLastChangeParser(), 1));
        LocalService connection = binder.read(ConnectionManagerService.class);
        // A plain DefaultServiceManager builds the ConnectionManager service on demand; this
        // service keeps no connection state of its own.
        connection.setManager(new DefaultServiceManager<ConnectionManagerService>(connection, null) {
            @Override
            protected ConnectionManagerService createServiceInstance() {
                // The source protocols are empty, and the sink protocols accept any video or audio
                // over HTTP GET, so control points see a device that only receives.
                return new ConnectionManagerService(new ProtocolInfos(), new ProtocolInfos("http-get:*:video/*:*,http-get:*:audio/*:*"));
            }
        });
        // Control points show this name: the app name followed by the device model in brackets.
        String name = getString(R.string.app_name) + " (" + Build.MODEL + ")";
        // A name-based UUID of the package, "/renderer/" and the model, so the same device keeps
        // the same UDN across restarts.
        UDN udn = new UDN(UUID.nameUUIDFromBytes((getPackageName() + "/renderer/" + Build.MODEL).getBytes()));
        DeviceDetails details = new DeviceDetails(name, new ManufacturerDetails(Build.MANUFACTURER), new ModelDetails(getString(R.string.app_name), "DLNA media renderer", "1"));
        return new LocalDevice(new DeviceIdentity(udn), new UDADeviceType("MediaRenderer", 1), details, new LocalService[]{transport, rendering, connection});
    }

    // The running player screen, when one is in front.
    public static BasePlayerActivity screen() {
        Activity activity = App.instance == null ? null : App.instance.activity;
        // Returns null unless the front activity is a player screen whose service field is set, so
        // callers never reach a screen without its player service.
        return activity instanceof BasePlayerActivity && ((BasePlayerActivity) activity).service != null ? (BasePlayerActivity) activity : null;
    }

    public static Player player() {
        BasePlayerActivity screen = screen();
        // Every use of player() in this class runs inside onMain, on the main thread.
        return screen == null ? null : screen.service.player;
    }

    // Runs a task on the main thread, where the player lives, and waits for its answer.
    public static <T> T onMain(Callable<T> task) throws AVTransportException {
        try {
            // On the main thread already, the task runs directly; posting it and then waiting
            // would block the very thread that has to run it.
            if (Looper.myLooper() == Looper.getMainLooper()) return task.call();
            FutureTask<T> future = new FutureTask<>(task);
            // App.post queues the task for the main thread, and the FutureTask carries its result
            // or exception back.
            App.post(future);
            // A task failure arrives wrapped in ExecutionException, and a main thread busy for
            // more than 10 seconds arrives as TimeoutException. Both, like any other exception,
            // become ACTION_FAILED with the exception's text.
            return future.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AVTransportException(ErrorCode.ACTION_FAILED, String.valueOf(e));
        }
    }

    public TransportState currentState() {
        Player player = player();
        // With no player screen the last fired state is returned, for example STOPPED right after
        // a URI was set.
        if (player == null) return state;
        // Buffering is reported as playing or paused according to playWhenReady; idle and ended
        // both report STOPPED.
        switch (player.getPlaybackState()) {
            case Player.STATE_READY:
            case Player.STATE_BUFFERING:
                return player.getPlayWhenReady() ? TransportState.PLAYING : TransportState.PAUSED_PLAYBACK;
            default:
                return TransportState.STOPPED;
        }
    }

    // Tells subscribed control points the transport state that an action has just asked for.
    public void fire(TransportState next) {
        // Stored first so currentState can still answer once no player screen is left.
        state = next;
        avTransport.getLastChange().setEventedValue(AbstractAVTransportService.getDefaultInstanceID(), new AVTransportVariable.TransportState(next));
        // Before the stack has built the device there is no manager, and the value is only stored
        // in the last-change object.
        if (transportManager != null) transportManager.fireLastChange();
    }

    // Hands the set URI to Home as a cast of a pushed address (the push agent's one episode), titled
    // and pictured by its metadata; posted from the main thread, where Home takes it.
    public void castToHome() {
        History history = new History();
        history.setKey(SiteApi.PUSH + "@@@" + uri + "@@@" + SiteConfig.getCid());
        // The episode is picked among the flags that SiteApi.pushDetail builds for the same URI.
        history.findEpisode(SiteApi.pushDetail(uri).getVod().getFlags());
        history.setVodName(title == null ? uri : title);
        history.setVodPic(pic);
        // Set here so that a later play, once the player opened by this cast exists, resumes that
        // player instead of casting again.
        cast = true;
        CastEvent event = new CastEvent(SiteRegistry.shared.getConfig(), history);
        // The event is built on the calling thread; only the post happens on the main thread.
        App.post(() -> EventBus.getDefault().post(event));
    }

    /**
     * Only the default instance id exists, so the instanceId arguments are ignored throughout.
     */
    public final class Transport extends AbstractAVTransportService {

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            return new UnsignedIntegerFourBytes[]{getDefaultInstanceID()};
        }

        @Override
        public void setAVTransportURI(UnsignedIntegerFourBytes instanceId, String currentURI, String currentURIMetaData) {
            // Each new URI clears the old title, art and cast flag, so the next play hands this
            // URI to Home instead of resuming the previous cast.
            uri = currentURI == null ? "" : currentURI.trim();
            metadata = currentURIMetaData == null ? "" : currentURIMetaData;
            title = null;
            pic = null;
            cast = false;
            try {
                // Metadata that is empty, not DIDL, or holds no item throws here (get(0) on an
                // empty list as well), which leaves title and pic null.
                Item item = new DIDLParser().parse(metadata).getItems().get(0);
                title = item.getTitle();
                // Only the first album-art property is used, and its value becomes a string
                // whatever type it holds.
                Object art = item.getProperties().stream().filter(new ClassFilterPredicate(DIDLObject.Property.UPNP.ALBUM_ART_URI.class, 0)).findFirst().orElse(null);
                if (art != null) pic = String.valueOf(((DIDLObject.Property<?>) art).getValue());
            } catch (Exception ignored) {
                // No DIDL metadata: the URI stands for its title.
            }
            // A freshly set URI reports STOPPED until play is called.
            fire(TransportState.STOPPED);
        }

        @Override
        public void setNextAVTransportURI(UnsignedIntegerFourBytes instanceId, String nextURI, String nextURIMetaData) {
        }

        @Override
        public MediaInfo getMediaInfo(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
            // Reports one track, with the duration read from the player through getPositionInfo,
            // so this call also waits on the main thread.
            return new MediaInfo(uri, metadata, new UnsignedIntegerFourBytes(1), getPositionInfo(instanceId).getTrackDuration(), StorageMedium.NETWORK);
        }

        @Override
        public TransportInfo getTransportInfo(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
            return new TransportInfo(onMain(DLNARendererService.this::currentState));
        }

        @Override
        public PositionInfo getPositionInfo(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
            long[] times = onMain(() -> {
                Player player = player();
                // Both numbers are read in one main-thread call. An unknown duration is negative
                // in the player and is clamped to 0, and no player gives zeros.
                return player == null ? new long[2] : new long[]{Math.max(0, player.getDuration()), Math.max(0, player.getCurrentPosition())};
            });
            // Milliseconds become whole seconds before formatting; for example, 3723500 ms gives
            // 3723 s and the time string 1:02:03.
            String position = ModelUtil.toTimeString(times[1] / 1000);
            // Reports track 1, with the relative and absolute times both set to the current
            // position.
            return new PositionInfo(1, ModelUtil.toTimeString(times[0] / 1000), uri, position, position);
        }

        @Override
        public DeviceCapabilities getDeviceCapabilities(UnsignedIntegerFourBytes instanceId) {
            return new DeviceCapabilities(new StorageMedium[]{StorageMedium.NETWORK});
        }

        @Override
        public TransportSettings getTransportSettings(UnsignedIntegerFourBytes instanceId) {
            return new TransportSettings();
        }

        // Ends the cast: the player stops, and a screen the cast opened closes.
        @Override
        public void stop(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
            onMain(() -> {
                BasePlayerActivity screen = screen();
                if (screen != null) {
                    screen.service.player.stop();
                    // Only a VideoActivity opened by a cast is closed; a screen opened any other
                    // way stays, with its player stopped.
                    if (screen instanceof VideoActivity && ((VideoActivity) screen).isCast()) screen.finish();
                }
                return null;
            });
            // Cleared so that a later play hands the URI to Home again rather than resuming.
            cast = false;
            fire(TransportState.STOPPED);
        }

        // Resumes the player on what was cast, or hands a newly set URI to Home.
        @Override
        public void play(UnsignedIntegerFourBytes instanceId, String speed) throws AVTransportException {
            // Play without a URI fails before anything touches the player.
            if (uri.isEmpty()) throw new AVTransportException(ErrorCode.ACTION_FAILED, "No URI set");
            boolean resumed = onMain(() -> {
                Player player = player();
                // Resuming needs both a URI that was already cast and a running player; otherwise
                // this returns false and the URI is cast below.
                if (!cast || player == null) return false;
                // After stop the player is idle and has to be prepared again before it can play.
                if (player.getPlaybackState() == Player.STATE_IDLE) player.prepare();
                player.play();
                return true;
            });
            // Runs on the calling UPnP thread; castToHome posts to the main thread itself.
            if (!resumed) castToHome();
            // TRANSITIONING covers the time Home takes to open the player; later state reads ask
            // currentState.
            fire(resumed ? TransportState.PLAYING : TransportState.TRANSITIONING);
        }

        @Override
        public void pause(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
            onMain(() -> {
                Player player = player();
                if (player != null) player.pause();
                return null;
            });
            // The state is fired whether or not a player was found.
            fire(TransportState.PAUSED_PLAYBACK);
        }

        @Override
        public void record(UnsignedIntegerFourBytes instanceId) throws AVTransportException {
            // Recording is an optional UPnP action that this renderer does not offer.
            throw new AVTransportException(ErrorCode.OPTIONAL_ACTION, "Record");
        }

        // REL_TIME and ABS_TIME targets, "H+:MM:SS".
        @Override
        public void seek(UnsignedIntegerFourBytes instanceId, String unit, String target) throws AVTransportException {
            long millis;
            try {
                // The unit is not checked, so every target is read as a time: "0:01:30" gives 90
                // s, and the player seeks to 90000 ms.
                millis = ModelUtil.fromTimeString(target) * 1000;
            } catch (RuntimeException e) {
                // A target that cannot be parsed is answered as an invalid argument, naming that
                // target.
                throw new AVTransportException(ErrorCode.ARGUMENT_VALUE_INVALID, target);
            }
            // No state is fired for a seek; getPositionInfo reads the new position from the
            // player.
            onMain(() -> {
                Player player = player();
                if (player != null) player.seekTo(millis);
                return null;
            });
        }

        @Override
        public void next(UnsignedIntegerFourBytes instanceId) {
        }

        @Override
        public void previous(UnsignedIntegerFourBytes instanceId) {
        }

        @Override
        public void setPlayMode(UnsignedIntegerFourBytes instanceId, String newPlayMode) {
        }

        @Override
        public void setRecordQualityMode(UnsignedIntegerFourBytes instanceId, String newRecordQualityMode) {
        }

        @Override
        protected TransportAction[] getCurrentTransportActions(UnsignedIntegerFourBytes instanceId) {
            // These actions are advertised whatever the current state is.
            return new TransportAction[]{TransportAction.Play, TransportAction.Pause, TransportAction.Stop, TransportAction.Seek};
        }
    }

    /**
     * Volume and mute live on the service and reach the player only when a control point sets
     * them; reads return the stored values, not the player's.
     */
    public final class Volume extends AbstractAudioRenderingControl {

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            return new UnsignedIntegerFourBytes[]{getDefaultInstanceID()};
        }

        @Override
        protected Channel[] getCurrentChannels() {
            return new Channel[]{Channel.Master};
        }

        @Override
        public boolean getMute(UnsignedIntegerFourBytes instanceId, String channelName) {
            return mute;
        }

        @Override
        public void setMute(UnsignedIntegerFourBytes instanceId, String channelName, boolean desiredMute) throws RenderingControlException {
            mute = desiredMute;
            apply();
        }

        @Override
        public UnsignedIntegerTwoBytes getVolume(UnsignedIntegerFourBytes instanceId, String channelName) {
            return new UnsignedIntegerTwoBytes(volume);
        }

        @Override
        public void setVolume(UnsignedIntegerFourBytes instanceId, String channelName, UnsignedIntegerTwoBytes desiredVolume) throws RenderingControlException {
            // Values above 100 are capped; for example, 150 gives 100.
            volume = (int) Math.min(100, desiredVolume.getValue());
            apply();
        }

        // The player's own volume follows the renderer's volume and mute.
        private void apply() throws RenderingControlException {
            try {
                onMain(() -> {
                    Player player = player();
                    // Mute forces 0 without losing the stored volume, so unmuting restores it;
                    // volume 40 gives 0.4f.
                    if (player != null) player.setVolume(mute ? 0f : volume / 100f);
                    return null;
                });
            } catch (AVTransportException e) {
                throw new RenderingControlException(ErrorCode.ACTION_FAILED, e.getMessage());
            }
        }
    }
}
