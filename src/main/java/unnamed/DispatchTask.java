/*
 * Runs one of many unrelated actions as a Runnable, chosen by the integer kind, with target and
 * payload cast to whatever types that kind expects. The general constructor takes any kind, while
 * two other constructors fix the kind at 22 or 17. Most branches forward to a single method on the
 * target. The longer branches restore a backup, regroup danmaku into source tabs, reconcile player
 * state after an info update, refresh history remarks from a site search, and queue poster loads
 * for kept items. Kind 7 does not finish its work itself but posts a kind 8 task to the routing
 * listener's handler.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Backup;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.activity.DetailActivity;
import com.tornerix.android.tv.ui.activity.HistoryActivityV2;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;
import com.tornerix.android.tv.ui.activity.KeepActivity;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.tornerix.android.tv.ui.custom.CustomTypeView;
import com.tornerix.android.tv.ui.custom.ProgressLayout;
import com.tornerix.quickjs.method.Global;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.textview.MaterialTextView;
import com.whl.quickjs.wrapper.JSFunction;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run; values 0 to 28 each have a case, and every other value falls to
     * the default branch, which treats target as a KeepActivity.
     */
    public final int kind;
    /**
     * Receiver of the action; its type depends on kind and is cast without checks, so a mismatched
     * pair fails with ClassCastException when the task runs.
     */
    public final Object target;
    /**
     * Argument of the action, cast per kind like target; for kind 7 it is an AudioRouting, and for
     * kind 8 it is the routed AudioDeviceInfo.
     */
    public final Object payload;

    /**
     * The caller must pair a target and payload whose types match the chosen kind.
     */
    public DispatchTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixed to kind 22, so running the task logs the violation with the tag in the message and
     * then throws it.
     */
    public DispatchTask(String tag, FragmentViolation violation) {
        this.kind = 22;
        this.payload = tag;
        this.target = violation;
    }

    /**
     * Fixed to kind 17, with the list as the target and the tab as the payload.
     */
    public DispatchTask(List list, TabOperation tab, CancelSignal signal) {
        this.kind = 17;
        this.target = list;
        this.payload = tab;
    }

    @Override
    public final void run() {
        FormatSnapshot formatSnapshot;

        switch (this.kind) {
            // Passes ext, wrapped in an IndexedConsumer of kind 2, to each listener of the
            // playback service's media session.
            case 0:
                PlaybackService playbackService = (PlaybackService) this.target;
                String ext = (String) this.payload;
                playbackService.mediaSession.impl.listeners.forEach(new IndexedConsumer(ext, 2));
                return;
            case 1:
                ScopeGuard scopeGuard = (ScopeGuard) this.target;
                Runnable registry = (Runnable) this.payload;
                // The finally block releases the scope guard even when the wrapped runnable
                // throws.
                try {
                    registry.run();
                    return;
                } finally {
                    scopeGuard.release();
                }
            case 2:
                File inputFile = (File) this.target;
                RestoreListener listener = (RestoreListener) this.payload;
                
                SpiderDebug.log("Bk", "restore: 输入=" + inputFile.getAbsolutePath() + " 存在=" + inputFile.exists() + " 大小=" + inputFile.length());
                
                // The backup is extracted into a fixed restore folder under the cache directory,
                // then read back as text and parsed into a Backup.
                File extractDir = new File(Formatter.cacheDir(), "restore");
                CursorUtil.decompress(inputFile, extractDir);
                
                String backupJson = Formatter.readText(extractDir);
                Backup backup = Backup.objectFrom(backupJson);
                
                SpiderDebug.log("Bk", "restore: 解压大小=" + extractDir.length() + " 解析 configs=" + backup.getConfig().size() + " sites=" + backup.getSite().size() + " keeps=" + backup.getKeep().size() + " history=" + backup.getHistory().size());
                
                // A backup with no configs is not restored, and listener event kind 2 is posted
                // instead; otherwise the data is restored, the extract folder is deleted and event
                // kind 3 is posted.
                if (backup.getConfig().isEmpty()) {
                    App.post(new CallbackEvent(2, listener));
                } else {
                    backup.restore();
                    Formatter.delete(extractDir);
                    App.post(new CallbackEvent(3, listener));
                }
                break;
            case 3:
                SyncedTask syncedTask = (SyncedTask) this.target;
                LockedRunnable uri = (LockedRunnable) this.payload;
                // Verification runs before the lock is taken; reset and the runnable then run
                // together under the state's lock, so another holder of that lock never sees the
                // reset without the run.
                syncedTask.checker.verify();
                SyncState syncState = syncedTask.state;
                synchronized (syncState.lock) {
                    syncState.reset();
                    uri.run();
                    return;
                }
            case 4:
                Context context = (Context) this.target;
                AudioReadyCallback readyCallback = (AudioReadyCallback) this.payload;
                // "audio" is the platform's audio service name; the manager goes into a shared
                // static field before the callback fires, so the callback can use it.
                AudioServices.audioManager = (AudioManager) context.getSystemService("audio");
                readyCallback.onAudioReady();
                return;
            case 5:
                ListenerProxy renderProxy = (ListenerProxy) this.target;
                // Entering and leaving the empty synchronized block waits until no other thread
                // holds the monitor; then an analytics event with code 1013 is sent for the
                // queue's reading period.
                synchronized ((Monitor) this.payload) {
                }
                RendererItem videoRendererItem = (RendererItem) renderProxy.target;
                String label = ArrayUtil.LABEL;
                AnalyticsDispatcher collector = videoRendererItem.player.analytics;
                collector.send(collector.eventTimeFor((PeriodId) collector.queue.readingPeriod), 1013, new AnalyticsEvent(25));
                return;
            case 6:
                ListenerProxy formatProxy = (ListenerProxy) this.target;
                formatSnapshot = (FormatSnapshot) this.payload;
                RendererItem renderItem = (RendererItem) formatProxy.target;
                String deviceLabel = ArrayUtil.LABEL;
                // Hands the format snapshot to every listener of the renderer item's player.
                ListenerProxy.dispatch(renderItem.player.listeners, formatSnapshot);
                return;
            case 7:
                RoutingListener routingListener = (RoutingListener) this.target;
                // Only a non-null routed device is forwarded, and the follow-up work moves to the
                // listener's handler as a kind 8 task.
                AudioDeviceInfo routedDevice = ((AudioRouting) this.payload).getRoutedDevice();
                if (routedDevice != null) {
                    ((Handler) routingListener.handler).post(new DispatchTask((Object) routingListener, routedDevice, 8));
                }
                return;
            case 8:
                RoutingListener deviceListener = (RoutingListener) this.target;
                AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.payload;
                CapabilitiesListener capabilitiesListener = (CapabilitiesListener) deviceListener.capabilitiesListener;
                if (capabilitiesListener != null) {
                    AudioOutput audioOutput = (AudioOutput) ((Holder) deviceListener.holder).value;
                    CapabilitiesTracker tracker = audioOutput.tracker;
                    // The tracker is refreshed only when the routed device differs from the one it
                    // last stored, so repeated reports of the same device do nothing.
                    if (tracker != null && !audioDeviceInfo.equals((AudioDeviceInfo) tracker.routedDevice)) {
                        tracker.routedDevice = audioDeviceInfo;
                        Context trackerContext = (Context) tracker.context;
                        AudioAttrs attrs = (AudioAttrs) tracker.attributes;
                        List list = tracker.devices();
                        CapabilityMap defaults = AudioCaps.DEFAULT;
                        // Registering a null receiver for the HDMI audio plug action returns the
                        // current sticky intent without keeping a receiver; capabilities are
                        // rebuilt from that intent, the attributes, the device and the device
                        // list.
                        tracker.update(AudioCaps.fromIntent(trackerContext, trackerContext.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")), attrs, audioDeviceInfo, list));
                    }
                }
                return;
            case 9:
                StateHolder stateHolder = (StateHolder) this.target;
                // The function result replaces the holder's state before the update is built, so
                // the StateUpdate carries the new state; it is posted only while the timer's
                // looper thread is alive, and otherwise it is dropped.
                stateHolder.state = ((StateFunction) this.payload).apply(stateHolder.state);
                StateUpdate runnable = new StateUpdate(stateHolder, stateHolder.state, 1);
                MessageTimer timer = (MessageTimer) stateHolder.timer;
                if (timer.handler.getLooper().getThread().isAlive()) {
                    timer.post(runnable);
                    return;
                }
                return;
            case 10:
                ((ControllerRegistry) this.target).add((ControllerEntry) this.payload);
                return;
            case 11:
                ((DanmakuConsumer) this.target).accept((Danmaku) this.payload);
                return;
            // Kinds 12 and 14 both show an error on the dialog; kind 12 casts the payload to
            // IOException and kind 14 casts it to Exception.
            case 12:
                ((DanmakuDialog) this.target).showError((IOException) this.payload);
                return;
            case 13:
                DanmakuDialog dialog = (DanmakuDialog) this.target;
                List danmakus = (List) this.payload;
                ArrayList mainTabViews = dialog.tabViews;
                LinkedHashMap tabGroups = dialog.groups;
                // Groups are rebuilt from scratch on each load. The LinkedHashMap keeps first-seen
                // order, so sources A, empty, A, B give tabs A with two items, the fallback name
                // with one item, then B.
                tabGroups.clear();
                for (Danmaku danmaku : (List<Danmaku>) danmakus) {
                    String sourceName = danmaku.getSourceName();
                    if (TextUtils.isEmpty(sourceName)) {
                        // Items without a source name are grouped under one fixed fallback name.
                        sourceName = "\u5f39\u5e55";
                    }
                    if (!tabGroups.containsKey(sourceName)) {
                        tabGroups.put(sourceName, new ArrayList());
                    }
                    ((List) tabGroups.get(sourceName)).add(danmaku);
                }
                dialog.clearTabs();
                // The first group becomes the selected source and its list is shown; with no items
                // the original empty list is shown, and selectedSource keeps its previous value.
                if (!tabGroups.isEmpty()) {
                    String next = (String) tabGroups.keySet().iterator().next();
                    dialog.selectedSource = next;
                    List dmEntry = (List) tabGroups.get(next);
                    if (dmEntry == null) {
                        dmEntry = new ArrayList();
                    }
                    dialog.shown = dmEntry;
                } else {
                    dialog.shown = danmakus;
                }
                dialog.buildTabs();
                dialog.refresh();
                dialog.setEmpty(danmakus.isEmpty());
                // Visibility 0 is View.VISIBLE. Focus goes to the first tab when the tab strip is
                // visible and has tabs, otherwise to the list if it is visible, otherwise nowhere.
                if (((HorizontalScrollView) dialog.binding.tabScroll).getVisibility() != 0 || mainTabViews.isEmpty()) {
                    if (((CustomRecyclerView) dialog.binding.list).getVisibility() == 0) {
                        ((CustomRecyclerView) dialog.binding.list).requestFocus();
                        return;
                    }
                    return;
                }
                ((MaterialTextView) mainTabViews.get(0)).requestFocus();
                return;
            case 14:
                ((DanmakuDialog) this.target).showError((Exception) this.payload);
                return;
            case 15:
                SessionReference reference = (SessionReference) this.target;
                MediaTrackFormat format = (MediaTrackFormat) this.payload;
                SessionManager manager = reference.manager;
                // A session is acquired only while the manager still has references and this
                // reference is not released; looper.getClass() makes a null looper throw
                // NullPointerException before acquire is called.
                if (!(manager.referenceCount == 0 || reference.released)) {
                    Looper looper = manager.looper;
                    looper.getClass();
                    reference.session = manager.acquire(looper, reference.dispatcher, format, false);
                    manager.references.add(reference);
                    return;
                }
                return;
            case 16:
                UriLoader loader = (UriLoader) this.target;
                Uri loadUri = (Uri) this.payload;
                loader.loading = false;
                loader.load(loadUri);
                return;
            case 17:
                List<TabOperation> tabList = (List) this.target;
                TabOperation tab = (TabOperation) this.payload;
                // getClass throws NullPointerException on a null list; the tab is removed and its
                // view state applied only if it is still in the list, so a second run for the same
                // tab does nothing.
                tabList.getClass();
                if (tabList.contains(tab)) {
                    tabList.remove(tab);
                    int position = tab.position;
                    View tabView = tab.owner.view;
                    tabView.getClass();
                    ViewStates.apply(position, tabView);
                    return;
                }
                return;
            case 18:
                ListenerProxy trackProxy = (ListenerProxy) this.target;
                TrackLocation loc = (TrackLocation) this.payload;
                ((TrackHandler) trackProxy.target).tracker.update(loc);
                return;
            case 19:
                DetailActivity detailActivity = (DetailActivity) this.target;
                Flag flag = (Flag) this.payload;
                int defaultIndex = DetailActivity.DEFAULT_INDEX;
                SystemClock.elapsedRealtime();
                detailActivity.flagAdapter.select(flag);
                // When the flag list has no focus, its selected position and the episode adapter's
                // selection follow the flag adapter's position; a negative position leaves both
                // unchanged.
                if (!detailActivity.binding.flag.hasFocus()) {
                    int indexOf = detailActivity.flagAdapter.getPosition();
                    if (indexOf >= 0) {
                        detailActivity.binding.flag.setSelectedPosition(indexOf);
                        detailActivity.episodeAdapter.setSelected(indexOf, false);
                        return;
                    }
                    return;
                }
                return;
            case 20:
                PlayerCore player = (PlayerCore) this.target;
                InfoUpdate update = (InfoUpdate) this.payload;
                // Each info update carries how many operations it acknowledges, and state is
                // applied only once the pending count reaches zero. For example, pending 2 minus
                // an update with 1 leaves 1 and returns; the next update with 1 brings the count
                // to 0 and applies.
                player.pendingOperationAcks -= update.operationAcks;
                // A discontinuity flagged by any update is remembered until the count reaches
                // zero, and the reason from the latest flagged update is the one used.
                if (update.hasDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (player.pendingOperationAcks == 0) {
                    MediaTimeline timeline = ((PlaybackState) update.state).timeline;
                    boolean positionDiscontinuity = true;
                    // Long.MIN_VALUE + 1 is the position passed when no discontinuity position is
                    // computed.
                    long discontinuityPosition = -9223372036854775807L;
                    int windowIndex;
                    // The new timeline became empty: drop the masked position
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingPositionMs = 0L;
                    }
                    // Each child timeline is copied to the matching holder by index, and
                    // checkState enforces that the two counts are equal.
                    if (!timeline.isEmpty()) {
                        List asList = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        Check.checkState(asList.size() == player.holders.size());
                        for (int index = 0; index < asList.size(); index++) {
                            ((SourceSnapshot) player.holders.get(index)).timeline = (MediaTimeline) asList.get(index);
                        }
                    }
                    if (player.pendingDiscontinuity) {
                        boolean bothEmpty = ((PlaybackState) update.state).timeline.isEmpty() && player.playbackInfo.timeline.isEmpty();
                        boolean samePeriod = ((PlaybackState) update.state).periodId.equals(player.playbackInfo.periodId);
                        boolean samePosition = ((PlaybackState) update.state).discontinuityStartUs == player.playbackInfo.positionUs;
                        // No position discontinuity is reported when both timelines are empty, or
                        // when the period is unchanged and the discontinuity starts at the current
                        // position.
                        if (bothEmpty || samePeriod && samePosition) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            windowIndex = player.currentWindowIndex();
                            // With an empty timeline or an ad period the raw start position is
                            // used; otherwise that position is converted from a period position to
                            // a window position.
                            if (timeline.isEmpty() || ((PlaybackState) update.state).periodId.isAd()) {
                                discontinuityPosition = ((PlaybackState) update.state).discontinuityStartUs;
                            } else {
                                PlaybackState state = (PlaybackState) update.state;
                                discontinuityPosition = player.periodPositionToWindow(timeline, state.periodId, state.discontinuityStartUs);
                            }
                        } else {
                            windowIndex = -1;
                        }
                    } else {
                        windowIndex = -1;
                        positionDiscontinuity = false;
                    }
                    // The flag is cleared before applying, so the next batch of updates starts
                    // without a pending discontinuity.
                    player.pendingDiscontinuity = false;
                    player.applyPlaybackInfo((PlaybackState) update.state, 1, positionDiscontinuity, player.pendingDiscontinuityReason, discontinuityPosition, windowIndex, false);
                    return;
                }
                return;
            case 21:
                ((TextUpdater) this.target).host.binding.status.setText((String) this.payload);
                return;
            case 22:
                String tag = (String) this.payload;
                FragmentViolation violation = (FragmentViolation) this.target;
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ".concat(tag), violation);
                // Throwing here ends the running task with the violation after it has been logged
                // with the tag.
                throw violation;
            case 23:
                Global.invokeCallback((Global) this.target, (JSFunction) this.payload);
                return;
            case 24:
                HistoryActivityV2 historyScreen = (HistoryActivityV2) this.target;
                List users = (List) this.payload;
                Pattern filePattern = HistoryActivityV2.MOVIE_FILE_PATTERN;
                // Nothing is updated once the activity is finishing or destroyed.
                if (!(historyScreen.isFinishing() || historyScreen.isDestroyed())) {
                    // The typing indicator is removed from the content and its field cleared
                    // before the adapter is reloaded.
                    if (historyScreen.typingDots != null) {
                        historyScreen.binding.content.removeView(historyScreen.typingDots);
                        historyScreen.typingDots = null;
                    }
                    // The list is replaced wholesale: it is cleared, the users are inserted at
                    // index 0, and the progress layout receives the new size.
                    historyScreen.adapter.clear();
                    historyScreen.adapter.addAll(0, users);
                    ((ProgressLayout) historyScreen.binding.progress).update(historyScreen.adapter.size(), true);
                    // An empty result leaves delete mode, hides the action bar and makes the type
                    // view invisible, so it keeps its layout space.
                    if (historyScreen.adapter.size() == 0) {
                        historyScreen.setDeleteMode(false);
                        ((LinearLayout) historyScreen.binding.actionBar).setVisibility(View.GONE);
                        ((CustomTypeView) historyScreen.binding.typeView).setVisibility(View.INVISIBLE);
                        historyScreen.enableResume();
                        return;
                    }
                    ((CustomTypeView) historyScreen.binding.typeView).setVisibility(View.VISIBLE);
                    historyScreen.updateHero(0, true);
                    // The first item gets focus when the screen is not active or nothing has
                    // focus; otherwise the current focus is kept and resume is enabled.
                    if (!historyScreen.active || historyScreen.getCurrentFocus() == null) {
                        historyScreen.focusPosition(0);
                        return;
                    } else {
                        historyScreen.enableResume();
                        return;
                    }
                }
                return;
            case 25:
                HistoryActivityV2 historyActivity = (HistoryActivityV2) this.target;
                History history = (History) this.payload;
                Pattern moviePattern = HistoryActivityV2.MOVIE_FILE_PATTERN;
                // The site is searched by the item's name and the result with the same id is
                // taken. Only a non-empty remark that differs from the saved one is stored and
                // triggers a PosterTask; every other outcome, including an empty site, queues the
                // history key.
                try {
                    String historyKey = history.getKey();
                    Site home = SiteRegistry.shared.getSite(history.getSiteKey());
                    if (!home.isEmpty()) {
                        Vod vod = null;
                        for (Vod cursor : SiteApi.search(home, history.getVodName(), true, "1").getList()) {
                            if (cursor.getId().equals(history.getVodId())) {
                                vod = cursor;
                                break;
                            }
                        }
                        if (vod == null || TextUtils.isEmpty(vod.getRemarks()) || vod.getRemarks().equals(history.getVodSiteRemarks())) {
                            historyActivity.queued.add(historyKey);
                        } else {
                            history.setVodSiteRemarks(vod.getRemarks());
                            history.save();
                            App.post(new PosterTask(7, historyActivity, historyKey, history));
                        }
                    } else {
                        historyActivity.queued.add(historyKey);
                    }
                } catch (Exception ignored) {
                } catch (Throwable th) {
                    historyActivity.running.decrementAndGet();
                    App.post(new HistoryTask(historyActivity, 1));
                    throw th;
                }
                historyActivity.running.decrementAndGet();
                App.post(new HistoryTask(historyActivity, 1));
                return;
            case 26:
                KeyedScheduler scheduler = (KeyedScheduler) this.target;
                String entryKey = (String) this.payload;
                // checkState throws unless the scheduler has started. The entry is then removed,
                // and if something is pending it is rescheduled with Long.MIN_VALUE + 1 as the
                // time argument.
                Check.checkState(scheduler.started);
                scheduler.entries.remove(entryKey);
                if (scheduler.pending != null) {
                    scheduler.schedule(-9223372036854775807L);
                    return;
                }
                return;
            case 27:
                PlaylistListener playlistListener = (PlaylistListener) this.target;
                PlaylistEntry eventTime = (PlaylistEntry) this.payload;
                // The bundle is looked up by the entry's URL in the tracker state; an unknown URL
                // is ignored, and a known one is reloaded with the flag set to true.
                PlaylistBundle bundle = (PlaylistBundle) ((PlaylistTracker) playlistListener.ref.owner).state.bundles.get(eventTime.url);
                if (bundle != null) {
                    PlaylistBundle.reload(bundle, eventTime.url, true);
                    return;
                }
                return;
            case 28:
                ConfigCallback configCallback = (ConfigCallback) this.target;
                Config config = (Config) this.payload;
                HomeActivityV2 homeActivity = (HomeActivityV2) configCallback.host;
                // The reference comparison with pendingConfig drops results for any config other
                // than the latest pending one, and nothing runs on a finishing or destroyed
                // activity; otherwise the progress layout moves to state 2 and the config is
                // loaded with a kind 1 callback.
                if (!homeActivity.isFinishing() && !homeActivity.isDestroyed() && homeActivity.pendingConfig == config) {
                    homeActivity.progressLayout.setState(2);
                    SiteConfig.load(config, new ConfigCallback(homeActivity, 1));
                    return;
                }
                return;
            default:
                KeepActivity keepActivity = (KeepActivity) this.target;
                ArrayList<Keep> keeps = (ArrayList<Keep>) this.payload;
                DebugLogBinding cached = KeepActivity.cachedState;
                // First pass: names already marked as favorite get their poster applied directly,
                // and the others are queued under the favorites key with a consumer tied to the
                // activity and the name.
                for (Keep keep : keeps) {
                    String vodName = keep.getVodName();
                    if (!TextUtils.isEmpty(vodName)) {
                        if (KeepActivity.isFavorite(vodName)) {
                            KeepActivity.applyPoster(vodName);
                        } else {
                            Vod favorite = new Vod();
                            favorite.setName(vodName);
                            favorite.setPic(keep.getVodPic());
                            TmdbCache.enqueueLoad(favorite, new IndexedConsumer(keepActivity, vodName), "favorites", -1);
                        }
                    }
                }
                // Second pass builds name-only Vod objects for every non-null keep that has a
                // name, then queues those whose name shouldFetch accepts, all sharing one
                // PosterCallback.
                ArrayList vods = new ArrayList();
                Iterator keepIterator = keeps.iterator();
                while (keepIterator.hasNext()) {
                    Keep item = (Keep) keepIterator.next();
                    if (!(item == null || TextUtils.isEmpty(item.getVodName()))) {
                        Vod entry = new Vod();
                        entry.setName(item.getVodName());
                        vods.add(entry);
                    }
                }
                PosterCallback posterCallback = new PosterCallback(keepActivity, 1);
                ConcurrentHashMap.KeySetView pending = TmdbCache.pending;
                if (!vods.isEmpty()) {
                    Iterator vodIterator = vods.iterator();
                    while (vodIterator.hasNext()) {
                        Vod cursor = (Vod) vodIterator.next();
                        if (cursor != null && !TextUtils.isEmpty(cursor.getName()) && TmdbCache.shouldFetch(cursor.getName())) {
                            TmdbCache.enqueueLoad(cursor, posterCallback, PosterCache.FAVORITES, -1);
                        }
                    }
                    return;
                }
                return;
        }
    }
}
