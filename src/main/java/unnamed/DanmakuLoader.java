/*
 * Drives playback of one source on a player built by a renderer, and loads the matching danmaku
 * into a separate view beside it. setSource, onEvent, setSubtitle, switchPlayer and reload all go
 * through startLoad. startLoad rebuilds the renderer when the configured type changed, loads the
 * source at a position, asks loadDanmaku for the picked danmaku and arms loadTask. The danmaku
 * view reports back through onDanmakuResolved and onDanmakuError, and loadDanmaku's guards read
 * the state those reports leave so they do not restart a load already under way. setPlayer keeps
 * the service, its session controller and its callbacks pointed at the current player.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tv.bean.Sub;
import com.tornerix.android.tv.bean.Track;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tvy.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DanmakuLoader implements ParseCallback {
    public final PlaybackService service;
    /**
     * Posted by startLoad after the caller's timeout and removed by cancelLoad; built with kind 1,
     * while stopTask uses kind 0.
     */
    public final LoaderTask loadTask;
    public PlayerRenderer renderer;
    public PlayerParameters exoPlayer;
    public LayoutBinding source;
    public int playerType;
    public DanmakuParser parser;
    public VideoSize videoSize;
    public boolean showDanmaku;
    /**
     * Danmaku load state: sourceUrl is the full resolved address last handed to the view, and
     * resolvedUrl is its unwrapped form. pendingUrl is the unwrapped address whose callback is
     * still awaited, null once it arrives. loadTime is the elapsedRealtime at which the load
     * began, or 0 when no load is timed.
     */
    public String sourceUrl;
    public String resolvedUrl;
    public String pendingUrl;
    public long loadTime;
    public boolean loading;
    /**
     * Set from the found flag of the view's callback; loading stays true from setDataSource until
     * that callback or a reset.
     */
    public boolean completed;
    public int retries;
    public DanmakuView danmakuPlayer;
    public int pendingCount;
    /**
     * Only ever removed from App's queue, in reset.
     */
    public final LoaderTask stopTask = new LoaderTask(this, 0);
    public final PlayerListener listener = new PlayerListener(this);
    /**
     * Start position for the next onEvent; Long.MIN_VALUE + 1 means none, and onEvent, release and
     * onReset put it back to that value.
     */
    public long pendingPosition;
    public boolean loaded;
    public DanmakuConfig dataFactory;
    // The player it plays on (exoPlayer), as the engine dialog reads it; and whether a reload of
    // the current source is held off.
    public CorePlayer core;
    public boolean locked;

    /**
     * Starts on player type 1. The renderer type is 3 when the player setting is 2 and otherwise
     * 1, the same choice startLoad repeats to decide whether the renderer must be rebuilt.
     */
    public DanmakuLoader(PlaybackService service) {
        this.service = service;
        this.loadTask = new LoaderTask(this, 1);
        this.playerType = 1;
        int type;
        if (Settings.getPlayerType() == 2) {
            type = 3;
        } else {
            Settings.normalizePlayerType();
            type = 1;
        }
        this.renderer = CursorUtil.createRenderer(this.playerType, type, this.listener);
        this.exoPlayer = this.renderer.createPlayer();
        this.core = this.exoPlayer;
        this.pendingPosition = -9223372036854775807L;
        this.dataFactory = ViewHost.defaultConfig();
        this.showDanmaku = Prefs.getBoolean("danmaku_show", true);
    }

    public static void onUrlResolved(DanmakuLoader loader, Uri url, boolean found) {
        String s = url == null ? "" : url.toString();
        String clean;
        clean = unwrapDanmakuUrl(s);
        // Stale callbacks are dropped: when a pending address exists and differs from the
        // unwrapped reported one, nothing changes; with no pending address any report is accepted.
        if (!TextUtils.isEmpty(loader.pendingUrl) && !TextUtils.equals(loader.pendingUrl, clean)) {
            return;
        }

        loader.loading = false;
        loader.pendingUrl = null;
        loader.completed = found;
        // Zeroing the time on failure lets the next loadDanmaku for the same address through,
        // since both its recent-load guards need completed, loading or a positive loadTime.
        if (!found) loader.loadTime = 0;
    }

    /**
     * Measures the time since the load began (-1 when untimed) and records the address. It changes
     * no loader state, so after 15 s loadDanmaku treats the load as lapsed and may restart it.
     */
    public static void onLoadError(DanmakuLoader loader, Uri url, IOException e) {
        long cost = loader.loadTime > 0 ? SystemClock.elapsedRealtime() - loader.loadTime : -1;
        if (e == null) {
            String u = url == null ? "" : url.toString();
            String clean;
            clean = Settings2.recordUrl(u);
        } else {
            String u = url == null ? "" : url.toString();
            String clean;
            clean = Settings2.recordUrl(u);
            String msg = e.getMessage();
        }
    }

    public static MediaItem createMediaItem(String id, String title, String url) {
        // A null or empty url gives an item with a null uri.
        Uri uriObj = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        MediaItemBuilder builder = new MediaItemBuilder();
        builder.mediaId = id;
        builder.title = title;
        builder.uri = uriObj;
        return new MediaItem(builder);
    }

    public static Danmaku pickDanmaku(List<Danmaku> danmaku) {
        // Returns Danmaku.empty() for a null or empty list, otherwise the first entry passing
        // IndexedPredicate(22), falling back to the first entry.
        return danmaku == null || danmaku.isEmpty() ? Danmaku.empty() : (Danmaku) danmaku.stream().filter(new IndexedPredicate(22)).findFirst().orElse(danmaku.get(0));
    }

    // Follows nested ".../danmaku?url=" addresses down to the innermost one.
    public static String unwrapDanmakuUrl(String url) {
        boolean empty = TextUtils.isEmpty(url);
        String inner = "";
        if (empty) return "";
        String trimmed = url.trim();
        // A parse failure returns the trimmed text reached so far; null or empty input gives an
        // empty string.
        try {
            Uri uri = Uri.parse(trimmed);
            if (uri != null) {
                String path = uri.getPath();
                if (!TextUtils.isEmpty(path) && path.endsWith("/danmaku")) inner = uri.getQueryParameter("url");
            }
            if (!TextUtils.isEmpty(inner)) trimmed = unwrapDanmakuUrl(inner);
        } catch (Throwable e) {
        }
        return trimmed;
    }

    /**
     * The item is always stored on the source; the player's list is rebuilt only when it has one,
     * replacing the entry at the current index with a copy carrying the new item.
     */
    public final void updateMediaItem(MediaItem mediaItem) {
        if (this.source != null) this.source.secondView = mediaItem;
        ItemList mediaItems = this.exoPlayer.getCurrentItemList();
        if (mediaItems == null) return;
        PlayerParameters player = this.exoPlayer;
        int index = player.getCurrentItemIndex();
        ItemListBuilder builder = mediaItems.buildUpon();
        builder.mediaItem = mediaItem;
        player.replaceItemAt(index, builder.build());
    }

    public final void setPlayer(PlayerParameters player) {
        this.exoPlayer = player;
        this.core = player;
        PlaybackService service = this.service;
        // The service listener comes off the old player before the reference is replaced, or the
        // old player would keep reporting to the service.
        service.player.removeListener(service.playerListener);
        service.player = player;
        player.addListener(service.playerListener);
        // With a session holder, the new player is wrapped and handed to its controller. The
        // checks require the wrapper to be advertisable, to share the controller player's
        // application looper, and to be called on that looper.
        if (service.playerHolder != null) {
            PlayerController controller = service.playerHolder.controller;
            PlaybackServicePlayer wrapper = new PlaybackServicePlayer(service, player);
            PlayerParameters wrapped = (PlayerParameters) wrapper.getWrappedPlayer();
            Checks.checkArgument(wrapped.canAdvertiseSession());
            Looper looper = wrapped.getApplicationLooper();
            controller.checkThread();
            Checks.checkArgument(looper == controller.playerWrapper.player.getApplicationLooper());
            Checks.checkState(wrapped.getApplicationLooper() == Looper.myLooper());
            controller.postOrRun(new ControllerTasks(controller, wrapper, 18));
        }
        // Callbacks hear of the change last, once the service and session already point at the new
        // player.
        service.callbacks.forEach(it -> it.onPlayerChanged(player));
    }

    public final String setSpeed(float speed) {
        // When command 13 is not available the speed is left as is and only its current text is
        // returned.
        if (!this.exoPlayer.isCommandAvailable(13)) return formatSpeed();
        if (speed > 0) {
            // Inlined range check; the bounds are constants, so it never fails.
            if (Float.isNaN(0.25f)) {
                ArgChecks.fail("min is NaN");
                return null;
            }
            if (Float.isNaN(5.0f)) {
                ArgChecks.fail("max is NaN");
                return null;
            }
            if (Float.compare(0.25f, 5.0f) > 0) {
                ArgChecks.fail("0.25 > 5.0");
                return null;
            }
            // Clamped to 0.25 to 5.0, so 7 gives 5.0 and 0.1 gives 0.25. Zero, negative or NaN
            // input takes the else branch and resets to 1.0. Pitch is kept from the current
            // parameters.
            speed = Math.min(5.0f, Math.max(speed, 0.25f));
        } else speed = 1.0f;
        PlayerParameters player = this.exoPlayer;
        PlaybackParameters current = player.getPlaybackParameters();
        player.setPlaybackParameters(new PlaybackParameters(speed, current.pitch));
        return formatSpeed();
    }

    public final void setSubtitle(Sub sub) {
        if (this.source != null) {
            if (this.source.thirdView == null) this.source.thirdView = new ArrayList<>();
            // The subtitle moves to the front of the source's list. An equal entry is removed
            // first so it is not listed twice, and every forced subtitle gets flag 4. A null
            // subtitle leaves the list untouched but still goes to the renderer.
            if (sub != null) {
                ((List) this.source.thirdView).remove(sub);
                for (Sub subtitle : (List<Sub>) this.source.thirdView) if (subtitle.isForced()) subtitle.setFlag(4);
                ((List) this.source.thirdView).add(0, sub);
            }
        }
        this.renderer.setSubtitle(sub);
        // Restarts the source at the current position with a 15 s timeout, so the renderer reads
        // the updated subtitle list.
        this.startLoad(15000, this.exoPlayer.getCurrentPosition());
    }

    public final void selectTracks(List<Track> tracks) {
        // An empty list leaves the selection parameters untouched.
        if (tracks.isEmpty()) return;
        PlayerParameters player = this.exoPlayer;
        Map<Integer, TrackGroupInfo> overrides = new HashMap<>();
        Map<Integer, Integer> selectedIndices = new HashMap<>();
        for (Track track : tracks) {
            TrackMatch match = null;
            if (track.getFormat() != null) {
                // Scans groups of the track's type for the first format whose description equals
                // the track's; the labelled break ends the search over all groups at that first
                // hit.
                ReadOnlyIterator iterator = player.getTrackGroups().groups.listIterator(0);
                search:
                while (iterator.hasNext()) {
                    TrackGroupEntry entry = (TrackGroupEntry) iterator.next();
                    if (entry.info.trackType != track.getType()) continue;
                    for (int i = 0; i < entry.length; i++) {
                        if (track.getFormat().equals(MediaUtil.describeFormat(entry.info.formats[i]))) {
                            match = new TrackMatch(entry, i);
                            break search;
                        }
                    }
                }
            }
            // Tracks without a format or a match are skipped. Per type the last matched group wins
            // the override, and an index is recorded only for tracks marked selected.
            if (match == null) continue;
            int type = match.group.info.trackType;
            overrides.put(type, match.group.info);
            if (track.isSelected()) selectedIndices.put(type, match.index);
        }
        TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();
        overrides.forEach(new TrackOverrideApplier(selectedIndices, builder));
        player.setTrackSelectionParameters(builder.build());
    }

    public final void setSource(LayoutBinding binding, long timeout, long position) {
        this.source = binding;
        this.startLoad(timeout, position);
    }

    /**
     * Stops the renderer and drops the parser; the danmaku view and its state are cleared
     * separately by reset.
     */
    public final void release() {
        this.renderer.stop();
        if (this.parser != null) this.parser.release();
        this.parser = null;
        this.pendingPosition = -9223372036854775807L;
    }

    public final String slowDown() {
        // One 0.25 step down, floored at 0.25: 0.5 gives 0.25 and 0.25 stays 0.25.
        float speed = this.getSpeed() - 0.25f;
        if (Float.isNaN(0.25f)) {
            ArgChecks.fail("min is NaN");
            return null;
        }
        if (Float.isNaN(5.0f)) {
            ArgChecks.fail("max is NaN");
            return null;
        }
        if (Float.compare(0.25f, 5.0f) > 0) {
            ArgChecks.fail("0.25 > 5.0");
            return null;
        }
        return this.setSpeed(Math.min(5.0f, Math.max(speed, 0.25f)));
    }

    public final void switchPlayer() {
        // Toggles between 1 and 0: type 1 becomes 0 and any other value becomes 1.
        this.playerType = (this.playerType == 1 ? 1 : 0) ^ 1;
        // The position is read before the switch so the new player restarts where the old one was.
        long position = this.exoPlayer.getCurrentPosition();
        boolean switched = this.renderer.switchTo(this.playerType);
        // Listeners hear loading(true) even when the switch fails; in that case the current player
        // is kept and nothing reloads.
        this.service.callbacks.forEach(it -> it.onPlayerLoading(true));
        if (!switched) return;
        this.setPlayer(this.renderer.getPlayer());
        this.startLoad(15000, position);
    }

    @Override
    public final void onReset() {
        // A failed parse drops any held start position and shows the parse error.
        this.pendingPosition = -9223372036854775807L;
        this.service.showError(DisplayUtil.getString(R.string.error_play_parse));
    }

    @Override
    public final void onEvent(String url, String message, Map headers) {
        if (!TextUtils.isEmpty(message)) Loader.showToast(DisplayUtil.getString(R.string.parse_from, message));
        // The Range entry is removed before these headers become the source's request headers.
        if (headers != null) headers.remove("Range");
        if (this.source != null) this.source.root = headers;
        if (this.source != null) this.source.actionView = url;
        // startLoad reads pendingPosition before it is cleared, so the held position is used once.
        this.startLoad(15000, this.pendingPosition);
        this.pendingPosition = -9223372036854775807L;
    }

    public final String cycleSpeed() {
        float speed = this.getSpeed();
        // Steps 0.25 below 2.0 and 1.0 from 2.0, capped at 5.0, and wraps from 5.0 to 0.25: 1.75
        // gives 2.0, 2.0 gives 3.0, 4.5 gives 5.0, 5.0 gives 0.25.
        return this.setSpeed(speed >= 5.0f ? 0.25f : Math.min(speed + (speed >= 2.0f ? 1.0f : 0.25f), 5.0f));
    }

    public final String speedUp() {
        // One 0.25 step up, capped at 5.0: 4.9 gives 5.0.
        float speed = this.getSpeed() + 0.25f;
        if (Float.isNaN(0.25f)) {
            ArgChecks.fail("min is NaN");
            return null;
        }
        if (Float.isNaN(5.0f)) {
            ArgChecks.fail("max is NaN");
            return null;
        }
        if (Float.compare(0.25f, 5.0f) > 0) {
            ArgChecks.fail("0.25 > 5.0");
            return null;
        }
        return this.setSpeed(Math.min(5.0f, Math.max(speed, 0.25f)));
    }

    public final void reset() {
        String clean = Settings2.recordUrl(this.sourceUrl);
        // Releases the danmaku view and returns every load field, including retries, to its empty
        // state, then drops any pending stopTask.
        if (this.danmakuPlayer != null) this.danmakuPlayer.release();
        this.sourceUrl = null;
        this.resolvedUrl = null;
        this.pendingUrl = null;
        this.loadTime = 0;
        this.loading = false;
        this.completed = false;
        this.retries = 0;
        App.removeCallbacks(this.stopTask);
    }

    public final void configurePlayer(DanmakuView player) {
      if (player == null) return;
      player.setDns(DnsResolver.getDns());
      // A null view is ignored; with no config set, the default one is used.
      player.setConfig(this.dataFactory == null ? ViewHost.defaultConfig() : this.dataFactory);
      player.setShowDanmaku(this.showDanmaku);
      player.listener = new DanmakuCallback(this);
    }

    public final String formatDuration() {
        // Negative durations are shown as 0.
        return InputUtil.formatTime(Math.max(0, this.exoPlayer.getDuration()));
    }

    public final String getSourceUrl() {
        return this.source == null ? null : (String)this.source.subtitleView;
    }

    public final MediaItem getMediaItem() {
        return this.source == null ? null : (MediaItem)this.source.secondView;
    }

    public final String formatSeekTime(long offset) {
        long position = this.exoPlayer.getCurrentPosition() + offset;
        long duration = Math.max(0, this.exoPlayer.getDuration());
        // The position plus offset is clamped to 0 to duration. At 10 s with offset -15 s it shows
        // 0; with duration 60 s and offset +70 s it shows 60 s. Duration is floored at 0, so this
        // check always holds.
        if (0 <= duration) return InputUtil.formatTime(Math.min(duration, Math.max(position, 0)));
        ArgChecks.fail(StringFormatter.format(duration, "0 > "));
        return null;
    }

    public final String getVideoSizeText() {
        // Empty when the size is unknown or 0 x 0, otherwise like "1920 x 1080". The "[系统]" tag is
        // added when the player setting is 2 and the renderer is of type 3.
        String size = (this.videoSize == null ? 0 : this.videoSize.width) == 0 && (this.videoSize == null ? 0 : this.videoSize.height) == 0 ? "" : (this.videoSize == null ? 0 : this.videoSize.width) + " x " + (this.videoSize == null ? 0 : this.videoSize.height);
        return Settings.getPlayerType() == 2 && this.renderer != null && this.renderer.getType() == 3 ? (size.isEmpty() ? "[系统]" : size + " [系统]") : size;
    }

    public final float getSpeed() {
        return this.exoPlayer.getPlaybackParameters().speed;
    }

    public final String formatSpeed() {
        // Two decimals in the default locale, so 1.25 may read "1,25" where a decimal comma is
        // used.
        return String.format(java.util.Locale.getDefault(), "%.2f", this.getSpeed());
    }

    public final boolean hasTrackType(int type) {
        // True when groups of that type hold at least one track in total.
        return this.exoPlayer.getTrackGroups().groups.stream().filter(g -> g.info.trackType == type).mapToInt(g -> g.length).sum() > 0;
    }

    public final boolean isUrlEmpty() {
        return this.source == null || TextUtils.isEmpty((String)this.source.actionView);
    }

    public final boolean isIdle() {
        return this.exoPlayer.getPlaybackState() == 1;
    }

    public final void notifyDanmakuUpdate() {
        ArrayList<Danmaku> danmaku = this.source == null ? null : (ArrayList)this.source.danmakus;
        Danmaku match = pickDanmaku(danmaku);
        // Listeners get null when no danmaku is picked, otherwise its address resolved against the
        // server url.
        Uri url = match.isEmpty() ? null : Uri.parse(Settings2.resolveUrl(ViewHost.getServerUrl(), match.getRealUrl()));
        this.service.callbacks.forEach(it -> it.onDanmakuChanged(url));
    }

    public final void cancelLoad() {
        App.removeCallbacks(this.loadTask);
        // Removes a pending loadTask and zeroes pendingCount.
        this.pendingCount = 0;
    }

    public final void disableTrackTypes() {
        PlayerParameters player = this.exoPlayer;
        // Clears every override and marks types 1, 2 and 3 as not disabled.
        TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon().clearOverrides();
        builder.setTrackTypeDisabled(2, false);
        builder.setTrackTypeDisabled(1, false);
        builder.setTrackTypeDisabled(3, false);
        player.setTrackSelectionParameters(builder.build());
    }

    public final void loadDanmaku(Danmaku danmaku, boolean allowFallback) {
        // Danmaku that is empty, or whose address resolves to nothing, is stored and announced,
        // and reset clears the view.
        if (danmaku.isEmpty()) {
            if (this.source != null) this.source.addDanmaku(danmaku);
            this.reset();
            this.notifyDanmakuUpdate();
            return;
        }
        String base = ViewHost.getBaseUrl();
        String url = Settings2.resolveUrl(base, danmaku.getRealUrl());
        if (TextUtils.isEmpty(url)) {
            if (this.source != null) this.source.addDanmaku(danmaku);
            this.reset();
            this.notifyDanmakuUpdate();
            return;
        }
        int policy = Settings2.classifyUrl(url);
        // The condition reduces to policy != 2, so every other policy is logged as a warning.
        if (policy != 2 && policy != 3 || policy == 3) {
            Log.w("DanmakuLoad", "policy-warn " + UrlPolicy.describe(policy) + " " + Settings2.recordUrl(url));
        }
        String clean;
        clean = unwrapDanmakuUrl(url);
        // Retries start again from 0 whenever the address changes.
        if (!TextUtils.equals(this.sourceUrl, url)) this.retries = 0;
        // Without a view yet, only the address is remembered and announced; no load starts.
        if (this.danmakuPlayer == null) {
            if (this.source != null) this.source.addDanmaku(danmaku);
            this.sourceUrl = url;
            this.resolvedUrl = clean;
            this.notifyDanmakuUpdate();
            return;
        }
        // Without fallback, the same address is skipped when it is already completed, or when it
        // is still loading within 15 s of its start or untimed. For example, a load begun at 0
        // blocks a repeat at 8 s but not at 16 s.
        if (!allowFallback && TextUtils.equals(this.sourceUrl, url) && (this.completed || this.loading && (this.loadTime <= 0 || SystemClock.elapsedRealtime() - this.loadTime <= 15000))) {
            Settings2.recordUrl(url);
            return;
        }
        // With fallback, a timed load of the same unwrapped address is left alone in two cases:
        // while it is loading within 15 s with a matching pending address, and while it began less
        // than 10 s ago, resolved or not.
        if (allowFallback && !TextUtils.isEmpty(clean) && TextUtils.equals(this.resolvedUrl, clean) && this.loadTime > 0) {
            if (this.loading && (this.loadTime <= 0 || SystemClock.elapsedRealtime() - this.loadTime <= 15000) && (TextUtils.isEmpty(this.pendingUrl) || TextUtils.equals(this.pendingUrl, clean))) return;
            long age = SystemClock.elapsedRealtime() - this.loadTime;
            if (age >= 0 && age < 10000) return;
        }
        if (this.source != null) this.source.addDanmaku(danmaku);
        // Only a fallback load releases the view first, and only when an address was loaded
        // before.
        if (allowFallback && this.sourceUrl != null) this.danmakuPlayer.release();
        this.sourceUrl = url;
        this.resolvedUrl = clean;
        this.pendingUrl = clean;
        // State is set before setDataSource so the view's callback can be matched against this
        // load.
        this.loadTime = SystemClock.elapsedRealtime();
        this.loading = true;
        this.completed = false;
        Settings2.recordUrl(url);
        // If setDataSource throws, the load state is cleared so the guards do not hold back the
        // next call; listeners are still notified.
        try {
            this.danmakuPlayer.setDataSource(Uri.parse(url));
        } catch (Throwable e) {
            Log.w("DanmakuLoad", "setDataSource failed " + e);
            this.loading = false;
            this.pendingUrl = null;
            this.loadTime = 0;
            this.completed = false;
        }
        this.notifyDanmakuUpdate();
    }

    public final void startLoad(long timeout, long position) {
        // Nothing starts without a source and its url.
        if (this.source == null || this.source.actionView == null) return;
        if (this.source.root == null) this.source.root = new HashMap<>();
        // A User-Agent is added only when no header matches that name case-insensitively; an empty
        // "ua" preference falls back to the default agent.
        if (((Map<String, String>) this.source.root).keySet().stream().noneMatch(it -> it.equalsIgnoreCase("User-Agent"))) ((Map<String, String>) this.source.root).put("User-Agent", Prefs.getString("ua").isEmpty() ? MediaUtil.userAgent() : Prefs.getString("ua"));
        boolean sameType = false;
        if (this.renderer != null) {
            int current = this.renderer.getType();
            int expected;
            if (Settings.getPlayerType() == 2) {
                expected = 3;
            } else {
                Settings.normalizePlayerType();
                expected = 1;
            }
            sameType = current == expected;
        }
        // The renderer is rebuilt when its type no longer matches the setting. The shared listener
        // moves off the old player and setPlayer installs the new one. The old renderer is
        // released only after that, so the service never holds a released player.
        if (!sameType) {
            PlayerRenderer old = this.renderer;
            PlayerParameters player = this.exoPlayer;
            PlayerListener l = this.listener;
            player.removeListener(l);
            int type;
            if (Settings.getPlayerType() == 2) {
                type = 3;
            } else {
                Settings.normalizePlayerType();
                type = 1;
            }
            this.renderer = CursorUtil.createRenderer(this.playerType, type, l);
            this.setPlayer(this.renderer.createPlayer());
            old.release();
        }
        // Loads the source, then its danmaku without fallback, and arms loadTask after the
        // timeout.
        this.renderer.load(this.source, position);
        this.loadDanmaku(pickDanmaku((ArrayList) this.source.danmakus), false);
        App.postDelayed(this.loadTask, timeout);
        this.service.callbacks.forEach(i -> i.onPlayerLoading(false));
        this.loaded = false;
    }

    // The renderer plays a play result from its url (actionView), headers (root) and subtitles
    // (thirdView).
    static {
        // Other source objects are read as LayoutBinding, so any type that is neither throws
        // ClassCastException.
        ExoRenderer.sourceReader = source -> {
            if (source instanceof PlaySource) return (PlaySource) source;
            LayoutBinding binding = (LayoutBinding) source;
            return new PlaySource((String) binding.actionView, (Map) binding.root, (List) binding.thirdView);
        };
    }

    public final boolean isLocked() {
        return this.locked;
    }

    // Restarts playback of the current source after timeout at position, as startLoad.
    public final void reload(long timeout, long position) {
        this.startLoad(timeout, position);
    }

    @Override
    public final void onDanmakuResolved(Uri url, boolean found) {
        onUrlResolved(this, url, found);
    }

    @Override
    public final void onDanmakuError(Uri url, IOException e) {
        onLoadError(this, url, e);
    }
}
