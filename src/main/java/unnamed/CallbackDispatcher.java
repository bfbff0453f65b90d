/*
 * Packs many small callbacks into one class: each instance captures two objects and an int kind,
 * and the callback interface it is invoked through casts those objects to the types its task
 * needs. Methods shared by several tasks switch on kind, so the kind given at construction must
 * match both the interface that will call it and the captured types, or a cast throws
 * ClassCastException. The tasks cover player sessions and controllers (track overrides, surfaces,
 * command and layout updates, remote calls), media pipeline hooks (encoded chunk collection,
 * extractor creation, codec scoring, analytics events, playlist index changes), screen actions
 * (opening a detail screen, merging search results) and running a Rhino script. Most branches work
 * by changing state held on the captured objects, such as the session's surface holder, the
 * controller's command sets and layouts, the search screen's result lists and the playlist
 * loader's current position.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;

import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;

import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.DetailActivity;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;
import com.tornerix.android.tv.ui.activity.KeepActivity;
import com.tornerix.android.tv.ui.activity.SearchActivityV2;
import com.tornerix.android.tv.ui.custom.HeroImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.optimizer.OptRuntime;

public final class CallbackDispatcher implements ListenerEvent, Registry, CancelListener, ValueConsumer, VodClickListener, ValueFunction, ResultCallback, ControllerTask, IndexListener, ExtractorFactory, RemoteTask, ControllerRequestHandler, ScoreProvider, ContextAction, FlagsEvent {
    /**
     * Selects the branch in accept, execute, sendTo, onVodClick, invoke and handle; the other
     * methods ignore it and rely only on the runtime types of first and second.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Arguments come as first, second, kind, while the fields are declared kind first; the values
     * passed must have the runtime types that the branch chosen by kind casts them to.
     */
    public CallbackDispatcher(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The argument is read as a PlaybackState for kinds 19 to 21, as a MediaSourceListener for
     * kind 24, and as an encoded chunk for any other kind.
     */
    @Override
    public void accept(Object obj) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 19:
                MediaSessionImpl mediaSessionImpl = (MediaSessionImpl) first;
                TrackSelectionParams params = (TrackSelectionParams) second;
                PlaybackState playbackState = (PlaybackState) obj;
                OverrideMap useBitmapLoader = params.overrides;
                // Overrides are rebuilt only when there are any. Each one is looked up by group id
                // among the session's current track groups, and the loop adds every original
                // override back, either unchanged or re-pointed at the current group with its
                // track indices kept.
                if (!useBitmapLoader.isEmpty()) {
                    TrackSelectionParamsBuilder onRequestUpdateOverrides = params.buildUpon().clearOverrides();
                    Iterator useBundleAsCustomLayout = useBitmapLoader.overrideValues().valueIterator();
                    while (useBundleAsCustomLayout.hasNext()) {
                        TrackOverride trackOverride = (TrackOverride) useBundleAsCustomLayout.next();
                        TrackGroup setMediaButtonPreferences = trackOverride.group;
                        TrackGroup trackGroup = (TrackGroup) mediaSessionImpl.playerInfo.trackGroups.get(setMediaButtonPreferences.id);
                        // Example: an override for group "a" of type 2, while the session now
                        // holds group "a" of type 2, becomes a new TrackOverride on the session's
                        // group with the same indices; if the session has no "a", or holds it with
                        // type 1, the old override is added as is.
                        if (trackGroup == null || trackOverride.group.type != trackGroup.type) {
                            onRequestUpdateOverrides.addOverride(trackOverride);
                        } else {
                            onRequestUpdateOverrides.addOverride(new TrackOverride(trackGroup, trackOverride.trackIndices));
                        }
                    }
                    params = onRequestUpdateOverrides.build();
                }
                // With no overrides the original params object is passed through untouched.
                playbackState.setTrackSelectionParams(params);
                return;
            case 20:
                MediaSessionImpl session = (MediaSessionImpl) first;
                Surface surface = (Surface) second;
                PlaybackState setPlaybackState = (PlaybackState) obj;
                PlayerController onVoiceInteractionSessionHide = (PlayerController) session.playerRef.get();
                // getClass() acts as a null check here: a cleared player reference throws
                // NullPointerException before the surface or the holder is touched.
                onVoiceInteractionSessionHide.getClass();
                // A null surface clears both the state's surface and the session's holder.
                // Otherwise one new wrapper is stored on the session first and that same wrapper
                // is handed to the state, so both refer to one object.
                if (surface == null) {
                    setPlaybackState.setSurface(null);
                    session.surfaceHolder = null;
                    return;
                }
                session.surfaceHolder = new SurfaceWrapper(surface);
                setPlaybackState.setSurface(session.surfaceHolder);
                return;
            case 21:
                MediaSessionImpl mediaSession = (MediaSessionImpl) first;
                ControllerInfo onVoiceInteractionSessionShow = (ControllerInfo) second;
                PlaybackState notifyVoiceInteractionSessionShown = (PlaybackState) obj;
                PlayerController playerController = (PlayerController) mediaSession.playerRef.get();
                // Nothing is sent when the player reference is cleared or the controller has been
                // released.
                if (playerController != null && !playerController.isReleased()) {
                    playerController.notifyController(onVoiceInteractionSessionShow, false);
                    return;
                }
                return;
            case 24:
                // The captured entry supplies the index and the period id passed to the listener
                // together with the captured load data.
                IndexedEntry entry = (IndexedEntry) first;
                MediaLoadData loadData = (MediaLoadData) second;
                ((MediaSourceListener) obj).onFormatChanged(entry.index, (MediaPeriodId) entry.value, loadData);
                return;
            default:
                // Each chunk is copied to bytes, paired with its time and appended to the
                // collector's list before any check, so the list keeps every chunk even when
                // emitting it is skipped below.
                ChunkCollector encodeStatus = (ChunkCollector) first;
                AtomicLong onEncodingStarted = (AtomicLong) second;
                EncodedChunk chunk = (EncodedChunk) obj;
                long currentMediaDuration = chunk.timeUs;
                ChunkMetadata encodedFirstVideoFramePts = chunk.metadata;
                byte[] bytes = ByteUtils.toByteArray(chunk.buffer, encodedFirstVideoFramePts);
                TimedBytes timedBytes = new TimedBytes(currentMediaDuration, bytes);
                encodeStatus.chunks.add(timedBytes);
                long liveAdDuration = encodeStatus.startTimeUs;
                long endTimeUs = chunk.endTimeUs;
                // The shared AtomicLong tracks the largest end time seen, with Long.MIN_VALUE + 1
                // acting as its unset marker, so the first real end time replaces the marker
                // instead of being compared with it. Example: unset, then a chunk ending at 5000
                // stores 5000; a later chunk ending at 3000 leaves 5000.
                if (endTimeUs != -9223372036854775807L) {
                    onEncodingStarted.set(onEncodingStarted.get() == -9223372036854775807L ? endTimeUs : Math.max(onEncodingStarted.get(), endTimeUs));
                }
                // Chunks ending before the collector's start time stay in the list but are not
                // emitted; when the start time is unset, every chunk is emitted.
                if (liveAdDuration != -9223372036854775807L && endTimeUs < liveAdDuration) {
                    return;
                }
                encodeStatus.emit(timedBytes);
                return;
        }
    }

    /**
     * Ignores kind and second; the function is read through the captured holder's entry at each
     * call rather than stored in this object.
     */
    @Override
    public Object apply(Object obj) {
        return ((MappingFunction) ((MappingHolder) this.first).entry.function).apply(obj);
    }

    /**
     * Kind 16 hands both captured values to the controller's player-event handler. Any other kind
     * treats them as new session and player commands, which are applied only while the controller
     * is connected.
     */
    @Override
    public void execute(MediaControllerImpl controllerImpl) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 16:
                controllerImpl.handlePlayerEvents((SessionPlayer) first, (PlayerEvents) second);
                return;
            default:
                SessionCommands sessionCommands = (SessionCommands) first;
                PlayerCommands playerCommands = (PlayerCommands) second;
                MediaController controller = controllerImpl.controller;
                if (!controllerImpl.isConnected()) {
                    return;
                }
                // equals covers the player commands and equals2 the session commands; when both
                // match the stored values the update does nothing.
                boolean equals = Objects.equals(controllerImpl.playerCommandsFromSession, playerCommands);
                boolean equals2 = Objects.equals(controllerImpl.sessionCommands, sessionCommands);
                if (equals && equals2) {
                    return;
                }
                controllerImpl.sessionCommands = sessionCommands;
                boolean commandsChanged;
                if (equals) {
                    commandsChanged = false;
                } else {
                    controllerImpl.playerCommandsFromSession = playerCommands;
                    PlayerCommands previous = controllerImpl.availableCommands;
                    // Available commands are recomputed from the session's and the player's
                    // commands, and commandsChanged is true only if that result differs from the
                    // previous one, so a session change that leaves the result equal raises no
                    // command event.
                    PlayerCommands intersected = controllerImpl.intersectCommands(playerCommands, controllerImpl.playerCommandsFromPlayer);
                    controllerImpl.availableCommands = intersected;
                    commandsChanged = !intersected.equals(previous);
                }
                boolean layoutChanged;
                boolean buttonsChanged;
                // Both layouts are rebuilt when either the session commands or the available
                // commands changed, since both feed the resolvers; the custom layout is resolved
                // first because the media button resolver takes it as input.
                if (equals2 && !commandsChanged) {
                    layoutChanged = false;
                    buttonsChanged = false;
                } else {
                    ButtonLayout previousLayout = controllerImpl.customLayout;
                    ButtonLayout previousButtons = controllerImpl.mediaButtonLayout;
                    controllerImpl.customLayout = MediaControllerImpl.resolveCustomLayout(controllerImpl.buttonPreferences, controllerImpl.layoutButtons, sessionCommands, controllerImpl.availableCommands, controllerImpl.sessionExtras);
                    controllerImpl.mediaButtonLayout = MediaControllerImpl.resolveMediaButtonLayout(controllerImpl.customLayout, controllerImpl.layoutButtons, controllerImpl.sessionExtras, sessionCommands, controllerImpl.availableCommands, controllerImpl.getInterfaceVersion());
                    layoutChanged = !controllerImpl.customLayout.equals(previousLayout);
                    buttonsChanged = !controllerImpl.mediaButtonLayout.equals(previousButtons);
                }
                // Notifications start only after every field is updated, so listeners read the new
                // state; the command event goes to the registered listeners, the rest to the
                // controller callback.
                if (commandsChanged) {
                    controllerImpl.listeners.sendEvent(13, new ControllerEvent(controllerImpl, 0));
                }
                if (!equals2) {
                    controller.getClass();
                    // Each callback notice requires the current thread to be the looper thread of
                    // the controller's application handler, and checkState fails otherwise.
                    Checks.checkState(Looper.myLooper() == controller.applicationHandler.getLooper());
                    controller.callback.onSessionCommandsChanged();
                }
                if (buttonsChanged) {
                    controller.getClass();
                    Checks.checkState(Looper.myLooper() == controller.applicationHandler.getLooper());
                    controller.callback.getClass();
                }
                if (layoutChanged) {
                    controller.getClass();
                    Checks.checkState(Looper.myLooper() == controller.applicationHandler.getLooper());
                    controller.callback.onCustomLayoutChanged();
                    return;
                }
                return;
        }
    }

    /**
     * Forwards one request to the remote service, passing the controller's stub and the given int.
     * Kinds 10 to 12 send a surface, a media item bundled for the controller's interface version,
     * or track selection parameters; any other kind sends playback parameters. A RemoteException
     * from the service propagates to the caller.
     */
    @Override
    public void sendTo(SessionService service, int i) throws RemoteException {
        int kind = this.kind;
        Object second = this.second;
        MediaControllerImpl controllerImpl = (MediaControllerImpl) this.first;
        switch (kind) {
            case 10:
                service.setVideoSurface(controllerImpl.stub, i, (Surface) second);
                return;
            case 11:
                MediaItemData itemData = (MediaItemData) second;
                service.setMediaItem(controllerImpl.stub, i, itemData.toBundle(controllerImpl.getInterfaceVersion()));
                return;
            case 12:
                service.setTrackSelectionParams(controllerImpl.stub, i, ((TrackSelectionParams) second).toBundle());
                return;
            default:
                PlaybackParams playbackParams = (PlaybackParams) second;
                ControllerStub stub = controllerImpl.stub;
                // The bundle holds only the speed and pitch floats.
                Bundle bundle = new Bundle();
                bundle.putFloat(PlaybackParams.KEY_SPEED, playbackParams.speed);
                bundle.putFloat(PlaybackParams.KEY_PITCH, playbackParams.pitch);
                service.setPlaybackParams(stub, i, bundle);
                return;
        }
    }

    /**
     * Kind 6 opens the detail screen from the home screen; any other kind opens it from the
     * saved-items screen after copying cached info.
     */
    @Override
    public void onVodClick(Vod vod) {
        switch (this.kind) {
            case 6:
                Activity homeActivityV2 = (HomeActivityV2) this.first;
                Vod vod2 = (Vod) this.second;
                int startMode = HomeActivityV2.startMode;
                String name = vod2.getName();
                String title;
                // originPic prefers the first cached title for the captured vod's name and falls
                // back to the captured vod's own picture when that name isn't cached or the title
                // is empty or null. Every other extra comes from the clicked vod, not the captured
                // one.
                if (TmdbCache.contains(name)) {
                    title = TmdbCache.getFirstTitle(name);
                } else {
                    title = "";
                }
                String originPic = TextUtils.isEmpty(title) ? vod2.getPic() : title;
                String siteKey = vod.getSiteKey();
                String id = vod.getId();
                String vodName = vod.getName();
                String pic = vod.getPic();
                Intent intent = new Intent(homeActivityV2, DetailActivity.class);
                intent.putExtra("name", vodName);
                intent.putExtra("pic", pic);
                intent.putExtra("originPic", originPic);
                intent.putExtra("key", siteKey);
                intent.putExtra("id", id);
                // remarks and typeName are always sent as empty strings.
                intent.putExtra("remarks", "");
                intent.putExtra("typeName", "");
                homeActivityV2.startActivity(intent);
                return;
            default:
                KeepActivity keepActivity = (KeepActivity) this.first;
                Keep keep = (Keep) this.second;
                DebugLogBinding debugLogBinding = KeepActivity.cachedState;
                // Cached info stored under the saved item's name is copied to the clicked vod's
                // name, and the hero image's last URL is set as pending, before
                // DetailActivity.start runs.
                TmdbCache.copyInfo(keep.getVodName(), vod.getName());
                HeroImageView.setPendingUrl(keepActivity.binding.heroImage.getLastUrl());
                DetailActivity.start(keepActivity, vod.getSiteKey(), vod.getId(), vod.getName(), vod.getPic(), vod.getRemarks(), "");
                return;
        }
    }

    /**
     * Each call builds a new one-element array with a new extractor on a sample timeline created
     * from 0 and the captured factories, so no extractor is shared between calls.
     */
    @Override
    public Extractor[] createExtractors() {
        ReaderFactory readerFactory = (ReaderFactory) this.first;
        SubtitleFactory subtitleFactory = (SubtitleFactory) this.second;
        return new Extractor[]{new StreamExtractor(new SampleTimeline(0L), readerFactory, subtitleFactory)};
    }

    /**
     * Returns 1 only when the codec's MIME type equals the format's sample MIME type or is one of
     * its alternatives, the codec supports the format, and it supports the size; otherwise 0.
     * Example: a matching MIME type and a supported format with an unsupported size gives 0.
     */
    @Override
    public int score(Object obj) {
        Context context = (Context) this.first;
        MediaTrackFormat trackFormat = (MediaTrackFormat) this.second;
        CodecInfo codec = (CodecInfo) obj;
        if (!codec.mimeType.equals(trackFormat.sampleMimeType) && !CodecMimeTypes.alternativeMimeTypes(trackFormat).contains(codec.mimeType)) {
            return 0;
        }
        if (codec.isFormatSupported(context, trackFormat, false)) {
            return codec.isSizeSupported(trackFormat) ? 1 : 0;
        } else {
            return 0;
        }
    }

    /**
     * Each call wraps the event data with the collector's event times in a new FormatHolder and
     * passes it, with the captured player, to the listener; the listener must be a MetricsListener
     * or the cast throws.
     */
    @Override
    public void dispatch(Object obj, Data data) {
        AnalyticsCollector collector = (AnalyticsCollector) this.first;
        PlayerHandle player = (PlayerHandle) this.second;
        AnalyticsListener listener = (AnalyticsListener) obj;
        FormatHolder formatHolder = new FormatHolder(data, collector.eventTimes);
        ((MetricsListener) listener).onEvents(player, formatHolder);
    }

    /**
     * Hides the progress view, merges the result into the per-site map, rebuilds the flat list and
     * then refills the adapter.
     */
    @Override
    public void onResult(Result result) {
        SearchActivityV2 searchActivityV2 = (SearchActivityV2) this.first;
        Site site = (Site) this.second;
        ArrayList arrayList = searchActivityV2.allResults;
        LinkedHashMap linkedHashMap = searchActivityV2.siteResults;
        searchActivityV2.posterProgress.setVisibility(View.GONE);
        // A result is merged only when it is non-null, non-empty and tagged with a site key;
        // otherwise the adapter is still refilled below from the lists already held. A later
        // result with the same key replaces that key's list.
        if (result != null && !result.getList().isEmpty()) {
            String lastMediaPosition = result.getSearchSiteKey();
            if (!TextUtils.isEmpty(lastMediaPosition)) {
                Iterator it = result.getList().iterator();
                // Each vod is tagged with the captured site before the list is copied into the
                // map.
                while (it.hasNext()) {
                    ((Vod) it.next()).setSite(site);
                }
                linkedHashMap.put(lastMediaPosition, new ArrayList(result.getList()));
                // The flat list is rebuilt from scratch in the map's iteration order, so a
                // replaced site list leaves no stale entries behind.
                arrayList.clear();
                for (List list : (Collection<List>) linkedHashMap.values()) {
                    arrayList.addAll(list);
                }
            }
        }
        searchActivityV2.resultAdapter.clear();
        // With no filter key the adapter shows all results; with one it shows only that site's
        // list, or nothing if the site has none yet, which then leads to the empty state.
        if (TextUtils.isEmpty(searchActivityV2.filterSiteKey)) {
            searchActivityV2.resultAdapter.addAll(0, arrayList);
        } else {
            List list2 = (List) linkedHashMap.get(searchActivityV2.filterSiteKey);
            if (list2 != null) {
                searchActivityV2.resultAdapter.addAll(0, list2);
            }
        }
        if (searchActivityV2.resultAdapter.size() == 0) {
            searchActivityV2.showEmptyState();
        } else {
            searchActivityV2.posterEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Kind 2 records a pending format on the analytics listener, kind 14 passes the captured list
     * and number to an item listener, and any other kind reads the list from the wrapped player at
     * call time.
     */
    @Override
    public void invoke(Object obj) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 2:
                EventTime query = (EventTime) first;
                MediaLoadData queryWithRawResults = (MediaLoadData) second;
                MetricsListener finishWithResultResponseMessage = (MetricsListener) ((AnalyticsListener) obj);
                // getClass() here and on the format acts as a null check, throwing
                // NullPointerException for a null value.
                finishWithResultResponseMessage.getClass();
                MediaPeriodId periodId = query.mediaPeriodId;
                // Without a media period id nothing is recorded.
                if (periodId != null) {
                    MediaTrackFormat r = (MediaTrackFormat) queryWithRawResults.trackFormat;
                    r.getClass();
                    int reason = queryWithRawResults.selectionReason;
                    SessionManager sessionManager = finishWithResultResponseMessage.sessionManager;
                    Timeline timeline = query.timeline;
                    periodId.getClass();
                    String sessionId = sessionManager.getSessionId(timeline, periodId);
                    IndexedEntry pending = new IndexedEntry(r, reason, sessionId);
                    int trackType = queryWithRawResults.trackType;
                    // Track types 0 and 2 both reach pendingVideoFormat, 1 goes to
                    // pendingAudioFormat and 3 to pendingTextFormat; any other type is dropped.
                    // Example: type 0 skips the inner checks and falls through to the video
                    // assignment.
                    if (trackType != 0) {
                        if (trackType == 1) {
                            finishWithResultResponseMessage.pendingAudioFormat = pending;
                            return;
                        }
                        if (trackType != 2) {
                            if (trackType != 3) {
                                return;
                            }
                            finishWithResultResponseMessage.pendingTextFormat = pending;
                            return;
                        }
                    }
                    finishWithResultResponseMessage.pendingVideoFormat = pending;
                }
                return;
            case 14:
                ItemList items = (ItemList) first;
                Integer num = (Integer) second;
                ((ItemListener) obj).onItemListChanged(num, items);
                return;
            default:
                PlayerWrapper wrapper = (PlayerWrapper) first;
                Integer num2 = (Integer) second;
                ItemListener listener = (ItemListener) obj;
                ItemList itemList = ((SessionPlayer) wrapper.player).getItemList();
                listener.onItemListChanged(num2, itemList);
                return;
        }
    }

    /**
     * When the player controller is released the request completes at once with an error result
     * and the captured handler is not called. Otherwise the handler's result is chained to a
     * session task: type 2 with the mapping function for kind 22, type 3 with the request callback
     * for any other kind.
     */
    @Override
    public Object handle(PlayerController seeker, ControllerInfo info, int i) {
        int kind = this.kind;
        Object second = this.second;
        ControllerRequestHandler listener = (ControllerRequestHandler) this.first;
        switch (kind) {
            case 22:
                MappingFunction viewAdded = (MappingFunction) second;
                return seeker.isReleased() ? Settings2.immediateResult(new ErrorResult(-100)) : ArrayUtil.chain((BaseSource) listener.handle(seeker, info, i), new SessionTask(2, seeker, info, viewAdded));
            default:
                RequestCallback ext = (RequestCallback) second;
                return seeker.isReleased() ? Settings2.immediateResult(new ErrorResult(-100)) : ArrayUtil.chain((BaseSource) listener.handle(seeker, info, i), new SessionTask(3, seeker, info, ext));
        }
    }

    /**
     * Ignores both arguments and acts only when the loader has a playlist containing the captured
     * event's index.
     */
    @Override
    public void onIndexChanged(int i, Object obj) {
        PlaylistLoader extNum = (PlaylistLoader) this.first;
        IndexEvent permission = (IndexEvent) this.second;
        Playlist isPreloadingEnabled = extNum.playlist;
        if (isPreloadingEnabled != null && isPreloadingEnabled.contains(permission.index)) {
            int mediaSessionFlags = permission.index;
            // A load failure is stored on the loader and leaves the current index, start and item
            // unchanged; success clears the stored error before the position is updated.
            try {
                extNum.loadItem(mediaSessionFlags, isPreloadingEnabled);
            } catch (IOException e) {
                extNum.loadError = e;
                return;
            }
            extNum.loadError = null;
            // If the index is no longer in the playlist after loading, the playlist's default
            // index is used instead; the start and item are then derived from that index, and a
            // timeline already cached for it is delivered again.
            if (!isPreloadingEnabled.contains(mediaSessionFlags)) {
                mediaSessionFlags = isPreloadingEnabled.defaultIndex;
            }
            extNum.currentIndex = mediaSessionFlags;
            extNum.currentStart = isPreloadingEnabled.startOf(mediaSessionFlags);
            extNum.currentItem = isPreloadingEnabled.itemAt(extNum.currentIndex);
            Timeline timeline = (Timeline) extNum.timelines.get(extNum.currentIndex);
            if (timeline != null) {
                extNum.onTimeline(timeline);
            }
        }
    }

    /**
     * Cancelling ends the animator rather than leaving it part way; the logging branch only
     * formats the item and discards the text.
     */
    @Override
    public void onCancel() {
        Animator clipBack = (Animator) this.first;
        AnimatedItem onEnd = (AnimatedItem) this.second;
        clipBack.end();
        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            Objects.toString(onEnd);
        }
    }

    /**
     * Runs the script's main with the captured arguments inside the Rhino context it is given,
     * returning what runMain returns.
     */
    @Override
    public Object run(org.mozilla.javascript.Context cx) {
        return ScriptRunner.runMain((String[]) this.first, (Script) this.second, cx);
    }
}
