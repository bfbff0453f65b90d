/*
 * Keeps per-title lookup results (a string array per title, an id, season data, timestamps) in
 * static concurrent maps, most of them read from and written back to Prefs as Gson JSON. The
 * static initializer loads the saved maps when the class is first touched, so App.instance.gson
 * must exist by then. Loader methods check the maps, mark the title in a loading set, count the
 * request in activeRequests and hand a task to TaskRunner. Results reach callers through Consumer
 * callbacks run via App.post. The generation counter is captured when work starts, and reset()
 * increments it.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Vod;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.stream.Collectors;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Everything here is static, and the class is abstract, so it is never instantiated directly.
 */
public abstract class TmdbCache {

    /**
     * Titles that enqueueLoad has put into a lookup. reset() clears the set, and enqueueLoad
     * removes a title whose request was replaced before it started.
     */
    public static final ConcurrentHashMap.KeySetView<String, Boolean> pending = ConcurrentHashMap.newKeySet();
    /**
     * Per title, the update callbacks from every enqueueLoad call for it. The lists are plain
     * ArrayLists and nothing here removes them.
     */
    public static final ConcurrentHashMap<String, List<Consumer<Vod>>> callbacks = new ConcurrentHashMap<>();

    /**
     * One array per title, read by the getters through resolveKey. putPosterUrl and mergeAlias
     * change arrays in place, and copyInfo can leave two keys on the same array instance.
     */
    public static final ConcurrentHashMap<String, String[]> posterCache;
    /**
     * When each title's slot 6 was last written. isStale compares this against one hour.
     */
    public static final ConcurrentHashMap<String, Long> episodesTime;
    /**
     * Titles with an episode fetch under way, used so one title never has two at once.
     * loadEpisodes releases the title on each of its early returns.
     */
    public static final ConcurrentHashMap.KeySetView<String, Boolean> episodeLoading;

    /**
     * When loadBackdrop last started for a title. loadBatch uses it to space backdrop reloads at
     * least 24 hours apart.
     */
    public static final ConcurrentHashMap<String, Long> backdropTime;
    public static final ConcurrentHashMap.KeySetView<String, Boolean> backdropLoading;

    /**
     * Lookup ids, stored by putPosterId under both the raw title and its bracket-stripped form.
     */
    public static final ConcurrentHashMap<String, String> posterIds;

    /**
     * Season chosen per title, read by loadSeasonCalendar, which falls back to season 1.
     */
    public static final ConcurrentHashMap<String, String> seasons;
    /**
     * Calendar text per title. loadSeasonCalendar checks only its first line.
     */
    public static final ConcurrentHashMap<String, String> seasonCalendar;
    public static final ConcurrentHashMap<String, Long> seasonCalendarTime;
    public static final ConcurrentHashMap.KeySetView<String, Boolean> seasonCalendarLoading;

    /**
     * Read once at startup and served by getKeepId. Nothing here writes to it.
     */
    public static final ConcurrentHashMap<String, String> keepIds;

    /**
     * Sets loaded from JSON arrays at startup and written back whole by saveFavorited and
     * saveManualNames.
     */
    public static final ConcurrentHashMap.KeySetView<String, Boolean> favorited;
    public static final ConcurrentHashMap.KeySetView<String, Boolean> manualNames;

    /**
     * Incremented by reset(). Each loader passes the value current at call time to its task.
     */
    public static final AtomicInteger generation = new AtomicInteger(0);
    /**
     * Incremented once per batch started by loadBatch, giving the task its id.
     */
    public static final AtomicInteger batch = new AtomicInteger(0);
    public static final AtomicInteger sequence = new AtomicInteger(0);
    /**
     * Incremented before each fetch task is started. The loaders defer or retry while it is at
     * MAX_CONCURRENT_REQUESTS (5) or more.
     */
    public static final AtomicInteger activeRequests = new AtomicInteger(0);
    private static final int MAX_CONCURRENT_REQUESTS = 5;

    public static final AtomicInteger requestId = new AtomicInteger(0);
    /**
     * Single slot for the newest enqueueLoad request still waiting for its worker.
     */
    public static final AtomicReference<PendingRequest> pendingRequest = new AtomicReference<>();
    /**
     * Titles with a poster fetch queued. loadPoster and loadVodPoster share it, so a title gets
     * only one of the two at a time.
     */
    public static final ConcurrentHashMap.KeySetView<String, Boolean> queued = ConcurrentHashMap.newKeySet();
    /**
     * Callbacks waiting for a title's poster URL, registered by requestPosterUrl. A set, so the
     * same consumer instance is kept once.
     */
    public static final ConcurrentHashMap<String, Set<Consumer<String>>> waiters = new ConcurrentHashMap<>();

    // 片名归一键 -> 规范名
    public static final ConcurrentHashMap<String, String> aliases = new ConcurrentHashMap<>();
    // 键 -> 命中次数
    public static final ConcurrentHashMap<String, Integer> lookupCounts = new ConcurrentHashMap<>();

    // 缓存
    public static final Map<String, String> imageUrls;

    static {
        // When the stored fingerprint is not v8, the fingerprint is set to v8 and the saved poster
        // cache is replaced by an empty JSON object, so the old arrays are dropped.
        if (!"v8".equals(Prefs.getString("tmdb_poster_fingerprint"))) {
            Prefs.put("v8", "tmdb_poster_fingerprint");

            // Storing "{}" makes the next start parse an empty map instead of the old data.
            Prefs.put("{}", "tmdb_poster_cache");
            posterCache = new ConcurrentHashMap<>();
        } else {
            posterCache = readMap("tmdb_poster_cache", new TypeToken<Map<String, String[]>>() {
            }.getType());
        }
        // These three maps are parsed only when the fingerprint key reads v8 at this point, after
        // the block above has run; otherwise they start empty.
        episodesTime = "v8".equals(Prefs.getString("tmdb_poster_fingerprint")) ? readMap("tmdb_episodes_time", new TypeToken<Map<String, Long>>() {
        }.getType()) : new ConcurrentHashMap<>();
        episodeLoading = ConcurrentHashMap.newKeySet();
        backdropTime = "v8".equals(Prefs.getString("tmdb_poster_fingerprint")) ? readMap("tmdb_backdrop_time", new TypeToken<Map<String, Long>>() {
        }.getType()) : new ConcurrentHashMap<>();
        backdropLoading = ConcurrentHashMap.newKeySet();
        posterIds = "v8".equals(Prefs.getString("tmdb_poster_fingerprint")) ? readMap("tmdb_poster_ids", new TypeToken<Map<String, String>>() {
        }.getType()) : new ConcurrentHashMap<>();
        // Season, calendar and keep-id maps are read whatever the fingerprint holds.
        seasons = loadMap("tmdb_seasons");
        seasonCalendar = loadMap("tmdb_season_calendar");
        seasonCalendarTime = readMap("tmdb_season_calendar_time", new TypeToken<Map<String, Long>>() {
        }.getType());
        seasonCalendarLoading = ConcurrentHashMap.newKeySet();
        keepIds = readMap("tmdb_keep_ids", new TypeToken<Map<String, String>>() {
        }.getType());
        // An empty value, a JSON null or a parse error each give an empty set. Otherwise the
        // parsed strings are copied into a concurrent key set.
        String favoritedValue = Prefs.getString("tmdb_favorited");
        ConcurrentHashMap.KeySetView<String, Boolean> favoritedSet;
        if (TextUtils.isEmpty(favoritedValue)) {
            favoritedSet = ConcurrentHashMap.newKeySet();
        } else {
            try {
                Type type = new TypeToken<Set<String>>() {
                }.getType();
                Set<String> favorites = App.instance.gson.fromJson(favoritedValue, type);
                if (favorites == null) {
                    favoritedSet = ConcurrentHashMap.newKeySet();
                } else {
                    favoritedSet = ConcurrentHashMap.newKeySet();
                    favoritedSet.addAll(favorites);
                }
            } catch (Exception e) {
                favoritedSet = ConcurrentHashMap.newKeySet();
            }
        }
        favorited = favoritedSet;
        String manualValue = Prefs.getString("tmdb_manual_names");
        ConcurrentHashMap.KeySetView<String, Boolean> manualSet;
        if (TextUtils.isEmpty(manualValue)) {
            manualSet = ConcurrentHashMap.newKeySet();
        } else {
            try {
                Type type = new TypeToken<Set<String>>() {
                }.getType();
                Set<String> manuals = App.instance.gson.fromJson(manualValue, type);
                if (manuals == null) {
                    manualSet = ConcurrentHashMap.newKeySet();
                } else {
                    manualSet = ConcurrentHashMap.newKeySet();
                    manualSet.addAll(manuals);
                }
            } catch (Exception e) {
                manualSet = ConcurrentHashMap.newKeySet();
            }
        }
        manualNames = manualSet;
        // Wrapped with Collections.synchronizedMap, so each get or put on the MatcherCache is made
        // under one lock.
        imageUrls = Collections.synchronizedMap(new MatcherCache(16, 0.75f, true, 4));
    }

    // ===== VOD 加载 =====

    public static void loadBatch(ArrayList<Vod> vods, Consumer<Vod> update) {
        // First pass: refresh stale episode data and, where needed, backdrops. The batch fetch
        // below runs after this loop either way.
        for (Vod vod : vods) {
            if (isStale(vod.getName())) {
                loadEpisodes(vod, update);
                continue;
            }
            String title = vod.getName();
            if (TextUtils.isEmpty(title)) continue;
            String[] info = posterCache.get(title);
            // A backdrop reload applies only to a cached array that has at least two slots, an
            // empty slot 1, and a known id.
            if (info != null && info.length > 1 && TextUtils.isEmpty(info[1]) && !TextUtils.isEmpty(getPosterId(title))) {
                Long time = backdropTime.get(title);
                // 24 * 60 * 60 * 1000 = 86,400,000 ms. A backdrop started 23 hours ago is skipped;
                // one started 25 hours ago is loaded again.
                if (time != null && System.currentTimeMillis() - time < 24 * 60 * 60 * 1000L) continue;
                loadBackdrop(vod, update);
            }
        }
        // Second pass: the titles kept by the predicate go to one BatchLoadTask.
        List<Vod> need = vods.stream().filter(new VodPredicate(29)).collect(Collectors.toList());
        if (!need.isEmpty()) {
            // The generation is read once, so every worker of this batch carries the same value
            // even if reset() runs meanwhile.
            int gen = generation.get();
            int taskId = batch.incrementAndGet();
            AtomicInteger index = new AtomicInteger(0);
            BatchLoadTask task = new BatchLoadTask(gen, taskId, index, need, update);
            // Starts min(4, need.size()) workers that share one task object and one index counter.
            // With 2 titles, 2 workers start; with 10, 4 do.
            for (int i = 0; i < 4 && i < need.size(); i++) {
                TaskRunner.executor.execute(task);
            }
        }
    }

    public static ConcurrentHashMap<String, String> loadMap(String key) {
        return readMap(key, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    private static <V> ConcurrentHashMap<String, V> readMap(String key, Type type) {
        String json = Prefs.getString(key);
        // Missing or empty JSON, a JSON null and a parse error all give an empty map, so the
        // static initializer never fails on bad saved data.
        if (TextUtils.isEmpty(json)) return new ConcurrentHashMap<>();
        try {
            Map<String, V> map = App.instance.gson.fromJson(json, type);
            if (map == null) return new ConcurrentHashMap<>();
            // The parsed map is copied into a ConcurrentHashMap so it can be shared across the
            // loader threads.
            return new ConcurrentHashMap<>(map);
        } catch (Exception e) {
            return new ConcurrentHashMap<>();
        }
    }

    public static void enqueueLoad(Vod vod, Consumer<Vod> update, String searchName, int position) {
        if (vod == null || TextUtils.isEmpty(vod.getName()))
            return;
        String title = vod.getName();
        String[] info = posterCache.get(title);
        // Cached title: no queue entry is made. Missing parts are fetched in the background and
        // the caller is updated at once with what is there.
        if (info != null) {
            if (info.length <= 7 || TextUtils.isEmpty(info[7])) {
                loadVodPoster(vod, null, generation.get(), update);
            }
            // A cached array shorter than 7 counts as missing info[2] and info[6]. Entries written
            // through putPosterUrl are length 9.
            if (info.length <= 6 || TextUtils.isEmpty(info[2]) || TextUtils.isEmpty(info[6]) || isStale(title)) {
                loadEpisodes(vod, update);
            }
            // The update is posted even when fetches were started above; their results arrive
            // through the callbacks passed to them.
            App.post(() -> update.accept(vod));
            return;
        }
        // A title already pending only adds its callback, so one lookup serves every caller that
        // asked for it.
        if (!pending.add(title)) {
            callbacks.computeIfAbsent(title, k -> new ArrayList<>()).add(update);
            return;
        }
        callbacks.computeIfAbsent(title, k -> new ArrayList<>()).add(update);
        int gen = generation.get();
        // Each request gets the next number from requestId; the first call gets 1.
        int apiPage = requestId.incrementAndGet();
        PendingRequest item = new PendingRequest(apiPage, gen, title, vod, searchName, position);
        // pendingRequest holds only the newest request; getAndSet replaces any older one that has
        // not started, and the older title is released so that a later call looks it up. A worker
        // is started only when the slot was empty, which keeps at most one worker draining it at a
        // time.
        PendingRequest older = pendingRequest.getAndSet(item);
        if (older == null) {
            TaskRunner.executor.execute(new BackgroundTask(8));
        } else if (!title.equals(older.title)) {
            pending.remove(older.title);
        }
    }

    public static void loadPoster(String posterName, boolean notify) {
        if (!TextUtils.isEmpty(getPosterUrl(posterName))) return;
        // Only calls with notify false are deferred. They are rescheduled one second later while 5
        // or more requests are active, whereas requestPosterUrl passes true and is never deferred
        // here.
        if (!notify && activeRequests.get() >= MAX_CONCURRENT_REQUESTS) {
            TaskRunner.scheduler.schedule(new SaveHistoryTask(posterName, notify, 3), 1, TimeUnit.SECONDS);
            return;
        }
        String[] existing = posterCache.get(posterName);
        String searchId = getPosterId(posterName);
        // Slot 5 is needed together with the id; without either, the method returns without
        // fetching.
        String mediaType = (existing != null && existing.length > 5) ? existing[5] : "";
        if (TextUtils.isEmpty(searchId) || TextUtils.isEmpty(mediaType)) return;
        // queued makes this a no-op while a fetch for the same title is already queued, so
        // activeRequests is incremented once per started task.
        if (queued.add(posterName)) {
            activeRequests.incrementAndGet();
            TaskRunner.executor.execute(new PosterTask(27, searchId, mediaType, posterName));
        }
    }

    public static void notifyCallbacks(Vod vod, String keyword) {
        List<Consumer<Vod>> list = callbacks.get(keyword);
        if (list != null && !list.isEmpty()) {
            // The list is copied before posting, so callbacks appended later by enqueueLoad are
            // not seen by this round. The callbacks stay registered afterward.
            List<Consumer<Vod>> copy = new ArrayList<>(list);
            App.post(() -> {
                for (Consumer<Vod> callback : copy) {
                    callback.accept(vod);
                }
            });
        }
    }

    public static void loadEpisodes(Vod vod, Consumer<Vod> update) {
        if (vod == null) return;
        String title = vod.getName();
        if (TextUtils.isEmpty(title)) return;
        // Claims the title first; a second call for the same title returns until the claim is
        // removed.
        if (!episodeLoading.add(title)) return;
        String[] info = posterCache.get(title);
        if (info == null) {
            episodeLoading.remove(title);
            return;
        }
        String posterId = getPosterId(title);
        // Slot 5 is the value getMediaType returns, and it is passed to the task as its detail
        // value.
        String detailUrl = info.length > 5 ? info[5] : "";
        if (TextUtils.isEmpty(posterId) || TextUtils.isEmpty(detailUrl)) {
            episodeLoading.remove(title);
            return;
        }
        // At the limit, the claim is released and a RetryTask with mode 0 is scheduled three
        // seconds later, so the title can be tried again.
        if (activeRequests.get() >= MAX_CONCURRENT_REQUESTS) {
            episodeLoading.remove(title);
            TaskRunner.scheduler.schedule(new RetryTask(vod, update, 0), 3, TimeUnit.SECONDS);
            return;
        }
        activeRequests.incrementAndGet();
        int gen = generation.get();
        TaskRunner.executor.execute(new BackdropTask(gen, posterId, detailUrl, title, update, vod, 0));
    }

    public static void loadBackdrop(Vod vod, Consumer<Vod> update) {
        String title = vod.getName();
        if (TextUtils.isEmpty(title)) return;
        // Same claim-and-release pattern as loadEpisodes, using backdropLoading. vod must not be
        // null, since getName is called on it first.
        if (!backdropLoading.add(title)) return;
        String[] info = posterCache.get(title);
        String posterId = getPosterId(title);
        String detailUrl = info != null && info.length > 5 ? info[5] : "";
        if (info == null || TextUtils.isEmpty(posterId) || TextUtils.isEmpty(detailUrl)) {
            backdropLoading.remove(title);
            return;
        }
        if (activeRequests.get() >= MAX_CONCURRENT_REQUESTS) {
            backdropLoading.remove(title);
            TaskRunner.scheduler.schedule(new RetryTask(vod, update, 1), 3, TimeUnit.SECONDS);
            return;
        }
        activeRequests.incrementAndGet();
        // The timestamp is written before the task starts, so loadBatch's 24-hour check skips this
        // title even while the fetch is still running.
        putBackdropTime(title);
        int gen = generation.get();
        TaskRunner.executor.execute(new BackdropTask(gen, posterId, detailUrl, title, update, vod, 1));
    }

    public static void loadVodPoster(Vod vod, JsonObject details, int gen, Consumer<Vod> update) {
        String key = vod.getName();
        if (!TextUtils.isEmpty(getPosterUrl(key))) return;
        // Shares queued with loadPoster, so this returns when a poster fetch for the same name is
        // already queued.
        if (!queued.add(key)) return;
        activeRequests.incrementAndGet();
        TaskRunner.executor.execute(new VodPosterTask(gen, details, key, update, vod));
    }

    public static void removeWaiter(String vodName, Consumer<String> callback) {
        if (TextUtils.isEmpty(vodName) || callback == null) return;
        Set<Consumer<String>> set = waiters.get(vodName);
        if (set != null) {
            // Only the consumer is removed; an empty set stays under the title in waiters.
            set.remove(callback);
        }
    }

    // ===== 状态检测 =====

    public static boolean isStale(String title) {
        if (TextUtils.isEmpty(title)) return false;
        String[] info = posterCache.get(title);
        // Missing data, a slot 6 that is empty, or one starting with 全 never counts as stale.
        if (info == null || info.length <= 6 || TextUtils.isEmpty(info[6]) || info[6].startsWith("全")) return false;
        Long time = episodesTime.get(title);
        // 60 * 60 * 1000 = 3,600,000 ms. A slot 6 saved 61 minutes ago is stale; with no recorded
        // time, the title is not stale.
        return time != null && System.currentTimeMillis() - time > 60 * 60 * 1000L;
    }

    public static boolean isManual(String title) {
        if (TextUtils.isEmpty(title)) return false;
        if (manualNames.contains(title)) return true;
        String clean = TmdbApi.removeBracketedText(title);
        // A title like "Name (x)" also matches when its bracket-stripped form was marked manual.
        return !TextUtils.isEmpty(clean) && !clean.equals(title) && manualNames.contains(clean);
    }

    // ===== 数据读取 =====

    public static String getYear(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] info = posterCache.get(resolveKey(key));
            // Reads slot 4 of the resolved entry.
            return info != null && info.length > 4 ? info[4] : "";
        }
        return "";
    }

    /**
     * posterCache slots, whatever the getters' names say: 0 poster, 1 backdrop, 2 overview, 3
     * year, 4 genres, 5 media type, 6 episode status, 7 logo, 8 episode count (TmdbApi.toResultArray
     * and the detail fetches fill them). Every getter checks the length before indexing.
     */
    public static String getPosterUrl(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] info = posterCache.get(resolveKey(key));
            return (info != null && info.length > 7 && !TextUtils.isEmpty(info[7])) ? info[7] : "";
        }
        return "";
    }

    /**
     * Reads slot 8, while getPosterUrl reads slot 7.
     */
    public static String getLogoUrl(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] info = posterCache.get(resolveKey(key));
            return (info != null && info.length > 8 && !TextUtils.isEmpty(info[8])) ? info[8] : "";
        }
        return "";
    }

    public static String getTitle(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] info = posterCache.get(resolveKey(key));
            if (info == null) return "";
            // Prefers slot 1 and falls back to slot 0 when slot 1 is empty.
            if (info.length > 1 && !TextUtils.isEmpty(info[1])) return info[1];
            if (info.length > 0 && !TextUtils.isEmpty(info[0])) return info[0];
        }
        return "";
    }

    public static String getOriginalName(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] info = posterCache.get(resolveKey(key));
            // Unlike slot(), this returns a null element unchanged, which is possible for arrays
            // created by putPosterUrl.
            return (info != null && info.length > 1) ? info[1] : "";
        }
        return "";
    }

    public static String getOverview(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] info = posterCache.get(resolveKey(key));
            return (info != null && info.length > 2) ? info[2] : "";
        }
        return "";
    }

    public static String getReleaseDate(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] info = posterCache.get(resolveKey(key));
            return (info != null && info.length > 3) ? info[3] : "";
        }
        return "";
    }

    public static String getMediaType(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] info = posterCache.get(resolveKey(key));
            return (info != null && info.length > 5) ? info[5] : "";
        }
        return "";
    }

    public static String getEpisodeInfo(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] info = posterCache.get(resolveKey(key));
            return (info != null && info.length > 6) ? info[6] : "";
        }
        return "";
    }

    public static String getFirstTitle(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] info = posterCache.get(resolveKey(key));
            return info != null && info.length > 0 ? info[0] : "";
        }
        return "";
    }

    public static String getPosterId(String key) {
        if (TextUtils.isEmpty(key)) return "";
        // Tries the exact key and then its bracket-stripped form. No alias resolution is applied
        // here.
        String id = posterIds.get(key);
        if (!TextUtils.isEmpty(id)) return id;
        String clean = TmdbApi.removeBracketedText(key);
        if (!TextUtils.isEmpty(clean) && !clean.equals(key)) {
            id = posterIds.get(clean);
        }
        return id != null ? id : "";
    }

    public static boolean hasInfo(String title) {
        String[] info = TextUtils.isEmpty(title) ? null : posterCache.get(title);
        if (info != null) {
            // True as soon as any slot is non-empty. It checks the exact key only and follows no
            // aliases.
            for (String s : info) {
                if (!TextUtils.isEmpty(s))
                    return true;
            }
        }
        return false;
    }

    public static String resolveKey(String key) {
        String prev = resolveAlias(key);
        if (key != null) {
            // Past 2000 keys the whole counter map is dropped, which keeps its size bounded;
            // counting then starts over.
            if (lookupCounts.size() > 2000) {
                lookupCounts.clear();
            }
            // The returned key comes from resolveAlias alone; the count does not change it.
            Integer count = lookupCounts.merge(key, 1, (a, b) -> a + b);
            if (count != null && count <= 4) {
                hasInfo(key);
                aliases.get(key);
            }
        }
        return prev;
    }

    public static String resolveAlias(String key) {
        if (TextUtils.isEmpty(key)) return key;
        // A key with its own data moves to its alias only if the alias also has data and the key
        // is not marked manual. A manual name therefore keeps its own entry.
        if (hasInfo(key)) {
            String direct = aliases.get(key);
            return (direct != null && hasInfo(direct) && !isManual(key)) ? direct : key;
        }
        String cursor = key;
        // Follows at most three alias hops and stops at the first one with data. Reaching no next
        // entry or a key that maps to itself ends the walk early.
        for (int depth = 0; depth < 3; depth++) {
            String next = aliases.get(cursor);
            if (next == null || next.equals(cursor)) break;
            if (hasInfo(next)) return next;
            cursor = next;
        }
        // Next tries the bracket-stripped title and then that form's alias.
        String clean = TmdbApi.removeBracketedText(key);
        if (!TextUtils.isEmpty(clean) && !clean.equals(key)) {
            if (hasInfo(clean)) return clean;
            String cleanAlias = aliases.get(clean);
            if (cleanAlias != null && hasInfo(cleanAlias)) return cleanAlias;
        }
        // Last, it drops a numbered prefix and all whitespace, punctuation and symbols: "03、Some
        // Show!" becomes "SomeShow". Only the alias of that form is used, never the form itself.
        String stripped = key.replaceFirst("^\\s*\\d{1,4}\\s*[.、,，:：)\\]_-]\\s*", "").replaceAll("[\\s\\p{P}\\p{S}]", "");
        if (!TextUtils.isEmpty(stripped) && !stripped.equals(key)) {
            String strippedAlias = aliases.get(stripped);
            if (strippedAlias != null && hasInfo(strippedAlias)) return strippedAlias;
        }
        return key;
    }

    // ===== 数据写入 =====

    public static void keepPosterUrl(String key, String[] info) {
        if (info.length > 7) {
            String[] existing = posterCache.get(key);
            // A non-empty slot 7 already cached for key is copied into the incoming array, which
            // is modified in place.
            if (existing != null && existing.length > 7 && !TextUtils.isEmpty(existing[7])) {
                info[7] = existing[7];
            }
        }
    }

    public static void putPosterInfo(String key, String[] info, boolean override) {
        if (TextUtils.isEmpty(key)) return;
        if (override) {
            // Without override, the new array replaces the old one as it stands, including an
            // empty slot 7.
            keepPosterUrl(key, info);
        }
        posterCache.put(key, info);
        // Writing slot 6 restarts the one-hour clock used by isStale.
        if (info.length > 6 && !TextUtils.isEmpty(info[6])) putEpisodesTime(key);
        // Each call writes the whole poster cache to Prefs as JSON.
        savePosterCache();
    }

    public static void putPosterUrl(String key, String url) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(url)) return;
        String[] info = posterCache.get(key);
        if (info == null) {
            info = new String[9];
        } else if (info.length < 8) {
            String[] extended = new String[9];
            System.arraycopy(info, 0, extended, 0, info.length);
            info = extended;
        }
        info[7] = url;
        posterCache.put(key, info);
        // Copies the new data to the key's canonical entry before saving, so the canonical entry
        // is saved as well.
        mergeAlias(key);
        savePosterCache();
    }

    public static void mergeAlias(String key) {
        if (TextUtils.isEmpty(key)) return;
        String canonical = resolveAlias(key);
        // Does nothing when key already resolves to itself.
        if (TextUtils.isEmpty(canonical) || canonical.equals(key)) return;
        String[] source = posterCache.get(key);
        if (source == null) return;
        String[] target = posterCache.get(canonical);
        // No canonical entry yet: it gets a clone of the source array, so the two keys do not
        // share an instance.
        if (target == null) {
            posterCache.put(canonical, source.clone());
            return;
        }
        boolean changed = false;
        // Fills only the target's empty slots and keeps those already set. Source [p, "", ...] and
        // target ["", b, ...] give target [p, b, ...]. Only the shorter length is compared.
        for (int i = 0; i < source.length && i < target.length; i++) {
            if (!TextUtils.isEmpty(target[i]) || TextUtils.isEmpty(source[i])) continue;
            target[i] = source[i];
            changed = true;
        }
        if (changed) {
            posterCache.put(canonical, target);
        }
    }

    public static void putSeason(String key, String seasonInfo) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(seasonInfo)) return;
        // An unchanged value returns before the map and Prefs are rewritten.
        if (seasonInfo.equals(seasons.get(key))) return;
        seasons.put(key, seasonInfo);
        saveToPrefs(seasons, "tmdb_seasons");
    }

    public static void putPosterId(String key, String id) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(id)) return;
        String clean = TmdbApi.removeBracketedText(key);
        String oldId = posterIds.get(key);
        posterIds.put(key, id);
        // The bracket-stripped form is written too, so getPosterId also finds the id from that
        // form.
        if (!TextUtils.isEmpty(clean) && !clean.equals(key)) {
            posterIds.put(clean, id);
        }
        // Saving and the SettingEvent happen only when the id under the exact key changed; the
        // stripped-form write alone never triggers them.
        if (!TextUtils.equals(oldId, id)) {
            saveToPrefs(posterIds, "tmdb_poster_ids");
            org.greenrobot.eventbus.EventBus.getDefault().post(new SettingEvent(13, key));
        }
    }

    public static void putAlias(String key, String canonicalName) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(canonicalName) || key.equals(canonicalName)) return;
        aliases.put(key, canonicalName);
        String stripped = key.replaceFirst("^\\s*\\d{1,4}\\s*[.、,，:：)\\]_-]\\s*", "").replaceAll("[\\s\\p{P}\\p{S}]", "");
        if (!TextUtils.isEmpty(stripped) && !stripped.equals(key)) {
            // putIfAbsent keeps the first canonical name recorded for a stripped form; later
            // titles with the same stripped form do not replace it.
            aliases.putIfAbsent(stripped, canonicalName);
        }
        hasInfo(canonicalName);
        getFirstTitle(canonicalName);
    }

    public static void putBackdropTime(String key) {
        if (TextUtils.isEmpty(key)) return;
        backdropTime.put(key, System.currentTimeMillis());
        // Every stamp serializes the whole map to Prefs.
        saveToPrefs(backdropTime, "tmdb_backdrop_time");
    }

    public static void putEpisodesTime(String key) {
        if (TextUtils.isEmpty(key)) return;
        episodesTime.put(key, System.currentTimeMillis());
        saveToPrefs(episodesTime, "tmdb_episodes_time");
    }

    // ===== 收藏 =====

    public static String getKeepId(String key) {
        if (!TextUtils.isEmpty(key)) {
            String id = keepIds.get(key);
            if (id != null) return id;
        }
        return "";
    }

    // ===== 图片 URL =====

    public static void requestPosterUrl(String title, Consumer<String> callback) {
        if (TextUtils.isEmpty(title) || callback == null) return;
        String cached = getPosterUrl(title);
        if (!TextUtils.isEmpty(cached)) {
            App.post(() -> callback.accept(cached));
            return;
        }
        // The waiter is registered before loadPoster runs, so it is already in place when the
        // fetch starts.
        Set<Consumer<String>> set = waiters.computeIfAbsent(title, k -> ConcurrentHashMap.newKeySet());
        set.add(callback);
        // notify is true, so this call is never deferred by the request limit. When the id or slot
        // 5 is missing, no fetch starts and the waiter just stays registered.
        loadPoster(title, true);
    }

    // ===== 季度日历 =====

    public static void loadSeasonCalendar(String title, Runnable onComplete) {
        if (TextUtils.isEmpty(title)) return;
        String cached = seasonCalendar.get(title);
        if (!TextUtils.isEmpty(cached)) {
            String first = cached.split("\n")[0].trim();
            // The cache is reused only when its first line is shorter than 11 characters or has
            // '-' at index 4, as in YYYY-MM-DD. Even then it must be at most 12 hours old
            // (43,200,000 ms).
            if (first.length() < 11 || first.charAt(4) == '-') {
                Long time = seasonCalendarTime.get(title);
                if (time != null && System.currentTimeMillis() - time <= 12 * 60 * 60 * 1000L) {
                    onComplete.run();
                    return;
                }
            }
        }
        // Only titles whose slot 5 is "tv" are fetched. On this and the following early returns,
        // onComplete is not called here.
        if (!"tv".equals(getMediaType(title))) return;
        String tmdbId = getPosterId(title);
        if (TextUtils.isEmpty(tmdbId)) return;
        String useSeason = "";
        if (!TextUtils.isEmpty(title)) {
            String s = seasons.get(title);
            if (s != null) useSeason = s;
        }
        // Without a stored season, season "1" is requested.
        if (TextUtils.isEmpty(useSeason)) useSeason = "1";
        // Returns while a calendar fetch for the title is already running.
        if (!seasonCalendarLoading.add(title)) return;
        TaskRunner.executor.execute(new DispatchRunnable(tmdbId, (Object) useSeason, title, onComplete, 21));
    }

    // ===== 辅助 =====

    public static void reset() {
        generation.incrementAndGet();
        // Clearing pending lets every title be enqueued again. callbacks and pendingRequest are
        // left as they are.
        pending.clear();
    }

    public static void copyInfo(String oldName, String newName) {
        if (TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName) || oldName.equals(newName)) return;
        String[] info = posterCache.get(oldName);
        // With override true, any non-empty slot 7 already cached for newName is copied into
        // oldName's array. That same array instance is then stored under newName.
        if (info != null) putPosterInfo(newName, info, true);
        String posterId = posterIds.get(oldName);
        if (posterId != null) putPosterId(newName, posterId);
    }

    public static String replaceImageHost(String url, String newHost) {
        if (TextUtils.isEmpty(url)) return null;
        int index = url.indexOf("/t/p/");
        if (index < 0) return null;
        int pathStart = url.indexOf('/', index + 5);
        String path = pathStart < 0 ? "" : url.substring(pathStart);
        String result = StringUtil.newBuilder(newHost).append(path).toString();
        // null means no "/t/p/" marker was found, or the rebuilt URL equals the input.
        return result.equals(url) ? null : result;
    }

    public static String getImageUrl(String name, String size) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(size)) return null;
        // Name and size are joined with "@@", so one name can hold a URL per size.
        String cacheKey = name + "@@" + size;
        String cached = imageUrls.get(cacheKey);
        return TextUtils.isEmpty(cached) ? null : cached;
    }

    public static void putImageUrl(String name, String size, String url) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(size) || TextUtils.isEmpty(url)) return;
        String cacheKey = name + "@@" + size;
        imageUrls.put(cacheKey, url);
    }

    public static void applyImageUrl(String name, String size, String keyword) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(size) || TextUtils.isEmpty(keyword)) return;
        String cacheKey = name + "@@" + size;
        String cached = imageUrls.get(cacheKey);
        if (!TextUtils.isEmpty(cached)) {
            // The cached URL is stored as the alias target of keyword through putAlias.
            putAlias(keyword, cached);
        }
    }

    // ===== 持久化 =====

    public static void savePosterCache() {
        // Serializes the whole map; any failure is swallowed, so the in-memory state stays ahead
        // of Prefs.
        saveToPrefs(posterCache, "tmdb_poster_cache");
    }

    public static void saveSeasonCalendarTime() {
        saveToPrefs(seasonCalendarTime, "tmdb_season_calendar_time");
    }

    public static void saveFavorited() {
        try {
            // Write errors are ignored, so a failed save is not reported to the caller.
            Prefs.put(App.instance.gson.toJson(favorited), "tmdb_favorited");
        } catch (Exception ignored) {
        }
    }

    public static void saveManualNames() {
        try {
            Prefs.put(App.instance.gson.toJson(manualNames), "tmdb_manual_names");
        } catch (Exception ignored) {
        }
    }

    private static void saveToPrefs(Object config, String pref) {
        try {
            // Shared by the map savers. The object is turned into JSON and stored under pref, with
            // any exception ignored.
            Prefs.put(App.instance.gson.toJson(config), pref);
        } catch (Exception ignored) {
        }
    }

    // ===== 其他调用方使用的名称 =====
    // Single slots of a cached array: 0 poster, 1 backdrop, 2 overview, 3 year, 4 genres, 5 media
    // type, 6 episode status, 7 logo, 8 episode count (see TmdbApi.toResultArray and the detail
    // fetches that fill it).

    private static String slot(String key, int index) {
        if (TextUtils.isEmpty(key)) return "";
        String[] info = posterCache.get(resolveKey(key));
        // A missing entry, a short array or a null element all give "".
        return info != null && info.length > index && info[index] != null ? info[index] : "";
    }

    public static String getPoster(String key) {
        return slot(key, 0);
    }

    public static String getBackdrop(String key) {
        return slot(key, 1);
    }

    public static String getInfoPrefix(String key) {
        return slot(key, 3);
    }

    public static String getGenre(String key) {
        return slot(key, 4);
    }

    public static String getStatus(String key) {
        return slot(key, 6);
    }

    public static String getLogo(String key) {
        return slot(key, 7);
    }

    public static String getEpisodes(String key) {
        return slot(key, 8);
    }

    public static boolean hasDetail(String key) {
        return !TextUtils.isEmpty(key) && hasInfo(resolveKey(key));
    }

    public static boolean contains(String key) {
        // True for any cached entry, even when every slot is empty; hasDetail also needs a
        // non-empty slot.
        return !TextUtils.isEmpty(key) && posterCache.containsKey(resolveKey(key));
    }

    // Whether the title still needs a lookup: no cached data and none running.
    public static boolean shouldFetch(String key) {
        // The pending check uses the raw key, not the resolved one.
        return !TextUtils.isEmpty(key) && !hasInfo(resolveKey(key)) && !pending.contains(key);
    }

    // Reads the saved caches (they load with the class) ahead of their first use.
    public static void load() {
    }

    // Drops the lookups not started yet; work already running finds its generation stale.
    public static void cancelAll() {
        // Besides what reset() does, it empties the waiting-request slot, so the next enqueueLoad
        // finds it empty and starts a worker.
        reset();
        pendingRequest.set(null);
    }
}
