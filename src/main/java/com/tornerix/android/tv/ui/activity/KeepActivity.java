/*
 * Shows the user's saved Keep records in one of two layouts, chosen once in initView from
 * Formatter.isLeanback: a TV screen with a hero area, a horizontal poster row and a row of sources
 * for the focused title, or a phone grid backed by KeepAdapter. groupKeeps folds records that the
 * KeyGrouper matches into one card, and groupedVariants maps each card's key to its variants so
 * that updateSiteList can list the sources. Selecting a card fills the hero texts from TmdbCache
 * at once, while runnables posted through App with short delays load the backdrop, logo,
 * neighbouring posters and details. The pending sets, preloadQueue and activeLoads bound that
 * background work, and cancelLoads and refreshList reset them. The static cachedState keeps the
 * last list across instances, so a TV screen can paint before its background refresh finishes.
 */
package com.tornerix.android.tv.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.custom.HeroImageView;
import com.tornerix.android.tv.ui.custom.ProgressLayout;
import com.tornerix.android.tv.ui.custom.TypingDotsView;
import com.tornerix.android.tvy.R;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityKeepBinding;
import unnamed.BaseActivity;
import unnamed.CallbackDispatcher;
import unnamed.Check;
import unnamed.KeepOpenTask;
import unnamed.CountMerger;
import unnamed.DebugLogBinding;
import unnamed.DetailLoadCallback;
import unnamed.DisplayUtil;
import unnamed.ErrorReporter;
import com.bumptech.glide.request.target.Target;
import unnamed.KeepUpdateTask;
import unnamed.LogoTarget;
import unnamed.FocusUtil;
import unnamed.Formatter;
import unnamed.KeepAdapter;
import unnamed.DbExecutor;
import unnamed.VodKey;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.KeepActivityTask;
import unnamed.KeepComparator;
import unnamed.KeepPredicate;
import unnamed.KeepPresenter;
import unnamed.KeepRunnable;
import unnamed.KeyGrouper;
import com.bumptech.glide.Priority;
import unnamed.PosterCache;
import unnamed.ImageLoader;
import unnamed.Prefs;
import unnamed.RefreshTask;
import unnamed.SelectedListener;
import unnamed.SettingEvent;
import unnamed.ThemeDrawables;
import unnamed.SiteAdapter;
import unnamed.SiteConfig;
import unnamed.SiteSearchDialog;
import unnamed.SiteSelector;
import unnamed.SpacingItemDecoration;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TaskRunner;
import unnamed.TmdbApi;
import unnamed.TmdbCache;
import unnamed.KeepCompanion;
import unnamed.ViewBinding;
import unnamed.VodPosterTask;

public class KeepActivity extends BaseActivity {

    /**
     * Posted on the poster row, after the system long-press timeout, when D-pad down starts in
     * quick-search long-press mode. A key up removes it first, so a short press in that mode does
     * nothing.
     */
    public final KeepRunnable longPressAction = new KeepRunnable(this, 1);
    /**
     * Every loaded record, including every site variant of a title; the TV adapter shows only one
     * representative per group. updateSiteList and deleteOrDegrade scan this list.
     */
    public List keeps = new ArrayList<>();
    /**
     * Starts with an empty list. keyOf(...).matches(...) on its keys decides which records belong
     * to the same title group.
     */
    public KeyGrouper keyGrouper = new KeyGrouper(Collections.emptyList());
    /**
     * Maps a representative record's getKey() to the list of all records grouped with it, in the
     * shape groupKeeps fills. removeFromGroups prunes these lists but never removes a key.
     */
    public HashMap groupedVariants = new HashMap<>();
    public int lastIndex = RecyclerView.NO_POSITION;
    /**
     * Holds Glide targets that cancelLoads clears one by one before emptying the set.
     */
    public final ConcurrentHashMap.KeySetView pendingTargets = ConcurrentHashMap.newKeySet();
    /**
     * pendingTargets, pendingPosters, pendingDetails and pendingSites are concurrent sets because
     * background tasks can touch them. cancelLoads empties all four together.
     */
    public final ConcurrentHashMap.KeySetView pendingPosters = ConcurrentHashMap.newKeySet();
    public final ConcurrentHashMap.KeySetView pendingDetails = ConcurrentHashMap.newKeySet();
    public final ConcurrentHashMap.KeySetView pendingSites = ConcurrentHashMap.newKeySet();
    /**
     * Keys whose series details were already preloaded; loadPosterAt skips them when filling
     * preloadQueue, and refreshList clears the set so a new list is preloaded again.
     */
    public final ConcurrentHashMap.KeySetView preloadedKeys = ConcurrentHashMap.newKeySet();
    /**
     * Number of preload tasks in flight; drainPreloadQueue starts no new task while it is two or
     * more.
     */
    public final AtomicInteger activeLoads = new AtomicInteger(0);
    /**
     * Records waiting for a detail preload, taken one at a time by drainPreloadQueue. loadPosterAt
     * adds a record only if it is not already queued.
     */
    public final LinkedBlockingQueue preloadQueue = new LinkedBlockingQueue<>();
    /**
     * Posted 200 ms after a non-immediate selection and after an animated hideOverlay. Each post
     * removes the earlier one first, so quick focus moves collapse into one run.
     */
    public final KeepRunnable refreshRunnable = new KeepRunnable(this, 3);
    /**
     * cancelLoads and every logo change in selectPosition remove this before posting it again.
     */
    public final KeepRunnable posterRunnable = new KeepRunnable(this, 6);
    /**
     * Re-posted 250 ms after every selection, so it runs only once focus has rested.
     */
    public final KeepRunnable preloadRunnable = new KeepRunnable(this, 7);
    /**
     * Posted 150 ms after a matching type-13 SettingEvent; any earlier pending post is removed
     * first.
     */
    public final KeepRunnable reloadRunnable = new KeepRunnable(this, 8);
    /**
     * Key of the focused card, saved just before reloadRunnable is posted.
     */
    public String lastFocusedKey;
    public ArrayObjectAdapter itemAdapter;
    public SiteAdapter siteAdapter;
    public ActivityKeepBinding binding;
    public FrameLayout overlayLayout;
    public Runnable pendingCallback;
    /**
     * isTvMode picks the layout and is checked before every use of the TV-only adapters. When
     * resumeRefresh is true, the next onResume clears it and hides the overlay with animation.
     */
    public boolean isTvMode, resumeRefresh;
    public boolean editMode;
    public boolean siteEditMode;
    public boolean overlayShowing;
    public boolean exitRequested;
    /**
     * Logo URL shown now; selectPosition compares against it to skip reloading the same logo.
     */
    public String posterKey;
    /**
     * Written by selectPosition before its bounds check, so it can hold an index outside the
     * adapter; currentKeep then returns null.
     */
    public int currentPosition;
    public KeepPresenter presenter;
    public TypingDotsView loadingView;
    public KeepAdapter gridAdapter;
    public SiteSelector siteSelector;
    /**
     * Static and volatile, so it is shared by every instance and read without locking. first holds
     * the full record list, second the list shown in the poster row, and third the KeyGrouper, as
     * initView reads them.
     */
    public static volatile DebugLogBinding cachedState;
    // The companion handle the keep tasks read before they run.
    public static final KeepCompanion loadOnResume = new KeepCompanion();

    /**
     * Copies cached TMDB info from the record's current title to newTitle. It does nothing for a
     * null record, an empty newTitle, or a newTitle that already has a cached poster, backdrop or
     * poster URL, so existing data for the new title is not overwritten.
     */
    public static void renameRecord(Keep keep, String newTitle) {
        if (keep == null || TextUtils.isEmpty(newTitle) || isFavorite(newTitle)) {
            return;
        }
        String oldTitle = keep.getVodName();
        // Skips the copy when the old title is empty or equal to the new one, for example both
        // "Show".
        if (!TextUtils.isEmpty(oldTitle) && !TextUtils.equals(oldTitle, newTitle)) {
            TmdbCache.copyInfo(oldTitle, newTitle);
        }
    }

    /**
     * Collapses matching records into one representative each, then returns the representatives
     * sorted by KeepComparator and rebuilds variantMap from each representative's key to its full
     * group. Matching is pairwise against the representatives found so far, so the cost grows with
     * the number of records times the number of groups. Empty input returns an empty list and
     * leaves variantMap empty.
     */
    public static ArrayList groupKeeps(List allKeeps, KeyGrouper grouper, HashMap variantMap) {
        ArrayList keeps = new ArrayList<>();
        ArrayList groupList = new ArrayList<>();
        for (int i = 0; i < allKeeps.size(); i++) {
            Keep item = (Keep) allKeeps.get(i);
            int pos = -1;
            for (int v = 0; v < keeps.size(); v++) {
                // The first representative whose group key matches wins, so groupList index pos
                // always lines up with keeps index pos.
                if (grouper.keyOf((Keep) keeps.get(v)).matches(grouper.keyOf(item))) {
                    pos = v;
                    break;
                }
            }
            if (pos < 0) {
                keeps.add(item);
                ArrayList variants = new ArrayList<>();
                variants.add(item);
                groupList.add(variants);
            } else {
                ((List) groupList.get(pos)).add(item);
                Keep existing = (Keep) keeps.get(pos);
                // A record with a site beats one without; for example, an existing entry with no
                // site is replaced by a later record that has one, but not the other way round.
                if (existing.hasSite() != item.hasSite()) {
                    if (!existing.hasSite()) keeps.set(pos, item);
                } else {
                    String oldPic = existing.getVodPic();
                    String newPic = item.getVodPic();
                    // With equal site status the later record replaces the earlier one unless it
                    // has no picture while the existing one has one. Existing pic "a.jpg" and new
                    // pic "" keeps the existing record.
                    if (TextUtils.isEmpty(oldPic) || !TextUtils.isEmpty(newPic)) {
                        keeps.set(pos, item);
                    }
                }
            }
        }
        int n = keeps.size();
        // Sorts an index array instead of the records themselves, so each sorted record can still
        // fetch its group from groupList by the same index.
        Integer[] sortIdx = new Integer[n];
        for (int i = 0; i < n; i++) sortIdx[i] = Integer.valueOf(i);
        Arrays.sort(sortIdx, new KeepComparator(keeps, 0));
        // Cleared here, after grouping, so the caller's map holds only groups from this call;
        // records with equal keys overwrite each other's entry.
        variantMap.clear();
        ArrayList sorted = new ArrayList<>(keeps.size());
        for (int si = 0; si < n; si++) {
            Keep keep = (Keep) keeps.get(sortIdx[si].intValue());
            sorted.add(keep);
            variantMap.put(keep.getKey(), (List) groupList.get(sortIdx[si].intValue()));
        }
        return sorted;
    }

    /**
     * Returns the trimmed text inside the first bracket pair, where either side may be an ASCII or
     * full-width parenthesis. The lazy group makes "Show (HD) (2)" give "HD". Null, empty or
     * bracket-free names give "". The pattern is compiled on every call.
     */
    public static String extractBracketText(String vodName) {
        if (!TextUtils.isEmpty(vodName)) {
            Matcher m = Pattern.compile("[（(](.*?)[)）]").matcher(vodName);
            if (m.find()) {
                return m.group(1).trim();
            }
        }
        return "";
    }

    /**
     * Builds the hero meta line from the remarks and the TMDB release date, year, episode info,
     * media type and air calendar cached under the title. Remarks without episode words fall back
     * to TMDB episode info or "剧集". Parts are joined with " · ", and the site name is returned
     * when nothing usable is known.
     */
    public static String buildSubtitle(Keep keep) {
        String vodName = keep.getVodName();
        String releaseDate = TmdbCache.getReleaseDate(vodName);
        String year = TmdbCache.getYear(vodName);
        String episodeInfo = TmdbCache.getEpisodeInfo(vodName);
        String tmdbType = TmdbCache.getMediaType(vodName);
        String vodRemarks = keep.getVodRemarks();
        // 判断备注是否含集数信息
        boolean titleHasEpisodeInfo = vodRemarks != null && (vodRemarks.contains("集") || vodRemarks.contains("期") || vodRemarks.contains("季") || vodRemarks.contains("完结") || vodRemarks.contains("全"));
        if (vodRemarks != null && vodRemarks.contains("完结")) {
            String logoUrl = TmdbCache.getLogoUrl(vodName);
            if (!TextUtils.isEmpty(logoUrl)) {
                vodRemarks = "全" + logoUrl + "集";
            } else if (!TextUtils.isEmpty(episodeInfo) && episodeInfo.contains("全")) {
                vodRemarks = episodeInfo;
            } else if (!titleHasEpisodeInfo) {
                vodRemarks = TextUtils.isEmpty(episodeInfo) ? "剧集" : episodeInfo;
            }
        } else if (!TextUtils.isEmpty(episodeInfo) && episodeInfo.contains("全") && vodRemarks != null && vodRemarks.contains("全")) {
            // TMDb 与备注均标注“全” → 用 TMDb
            vodRemarks = episodeInfo;
        } else if (!titleHasEpisodeInfo) {
            // 备注无任何集数信息 → 降级处理
            vodRemarks = TextUtils.isEmpty(episodeInfo) ? "剧集" : episodeInfo;
        }
        // titleHasEpisodeInfo was computed from the original remarks, so rewriting vodRemarks
        // above does not change this test.
        if (TextUtils.isEmpty(releaseDate) && TextUtils.isEmpty(year) && !titleHasEpisodeInfo && TextUtils.isEmpty(episodeInfo))
            return keep.getSiteName();
        StringBuilder b = new StringBuilder();
        if (!TextUtils.isEmpty(releaseDate)) b.append(releaseDate);
        // Movies get the fixed label "电影" and lose their remarks; other types show the possibly
        // rewritten remarks. For example, a series with remarks "更新至10集", no release date and a
        // cached year gives "更新至10集 · " followed by the year.
        String typeText = "movie".equals(tmdbType) ? "电影" : (TextUtils.isEmpty(vodRemarks) ? "剧集" : vodRemarks);
        // The separator is added only when a release date was appended first.
        b.append(b.length() > 0 ? " · " : "").append(typeText);
        if (!TextUtils.isEmpty(year)) b.append(" · ").append(year);
        // 追更播出提示：从缓存中提取下一次播出时间
        String nextAir = "";
        if (!TextUtils.isEmpty(vodName)) {
            String airCache = (String) TmdbCache.seasonCalendar.get(vodName);
            if (!TextUtils.isEmpty(airCache)) {
                // Locale.ROOT keeps the digits ASCII, so plain string comparison of two yyyy-MM-dd
                // values matches their date order.
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
                // 取第一个未过期的播出日期行（yyyy-MM-dd 开头），跳过其他行
                for (String line : airCache.split("\n")) {
                    line = line.trim();
                    // Accepts only lines that start with a yyyy-MM-dd shaped prefix followed by at
                    // least one more character. Other lines in the cache are ignored.
                    if (line.length() >= 11 && line.charAt(4) == '-' && line.charAt(7) == '-') {
                        String datePart = line.substring(0, 10);
                        if (datePart.compareTo(today) >= 0) {
                            // Keeps everything after the year and its dash, so a line shaped
                            // "YYYY-MM-DD text" shows as "MM-DD text". The loop stops at the first
                            // date that is today or later.
                            nextAir = line.substring(5);
                            break;
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(nextAir)) b.append(" · ").append(nextAir);
        return b.toString();
    }

    /**
     * True when any of the three cached TMDB image URLs for the title is non-empty; it reads only
     * the cache.
     */
    public static boolean isFavorite(String vodName) {
        return !TextUtils.isEmpty(TmdbCache.getPoster(vodName))
                || !TextUtils.isEmpty(TmdbCache.getBackdrop(vodName))
                || !TextUtils.isEmpty(TmdbCache.getPosterUrl(vodName));
    }

    /**
     * Only the name and picture are copied; this is the lookup request handed to
     * TmdbCache.enqueueLoad.
     */
    public static Vod toVod(Keep keep) {
        Vod vod = new Vod();
        vod.setName(keep.getVodName());
        vod.setPic(keep.getVodPic());
        return vod;
    }

    /**
     * Passes each non-empty cached image URL of the title to PosterCache.mark with the "favorites"
     * tag; empty ones are skipped.
     */
    public static void removeFavorites(String vodName) {
        String p1 = TmdbCache.getPoster(vodName);
        String p2 = TmdbCache.getBackdrop(vodName);
        String p3 = TmdbCache.getPosterUrl(vodName);
        if (!TextUtils.isEmpty(p1)) PosterCache.mark(p1, "favorites", null);
        if (!TextUtils.isEmpty(p2)) PosterCache.mark(p2, "favorites", null);
        if (!TextUtils.isEmpty(p3)) PosterCache.mark(p3, "favorites", null);
    }

    @Override
    public final ViewBinding getBinding() {
        if (binding != null) return binding;
        View view = getLayoutInflater().inflate(R.layout.activity_keep, null, false);
        int id;
        missingId:
        {
            id = R.id.configName;
            MaterialTextView configName = (MaterialTextView) Formatter.findChildViewById(id, view);
            if (configName == null) break missingId;
            id = R.id.heroBg;
            HeroImageView heroBg = (HeroImageView) Formatter.findChildViewById(id, view);
            if (heroBg == null) break missingId;
            id = R.id.heroBgUnder;
            if ((ImageView) Formatter.findChildViewById(id, view) == null) break missingId;
            id = R.id.heroDescText;
            MaterialTextView heroDescText = (MaterialTextView) Formatter.findChildViewById(id, view);
            if (heroDescText == null) break missingId;
            id = R.id.heroLogoImg;
            ImageView heroLogoImg = (ImageView) Formatter.findChildViewById(id, view);
            if (heroLogoImg == null) break missingId;
            id = R.id.heroMetaText;
            MaterialTextView heroMetaText = (MaterialTextView) Formatter.findChildViewById(id, view);
            if (heroMetaText == null) break missingId;
            id = R.id.heroNameText;
            MaterialTextView heroNameText = (MaterialTextView) Formatter.findChildViewById(id, view);
            if (heroNameText == null) break missingId;
            id = R.id.keepSite;
            HorizontalGridView keepSite = (HorizontalGridView) Formatter.findChildViewById(id, view);
            if (keepSite == null) break missingId;
            id = R.id.maskBottom;
            View maskBottom = Formatter.findChildViewById(id, view);
            if (maskBottom == null) break missingId;
            id = R.id.maskLeft;
            View maskLeft = Formatter.findChildViewById(id, view);
            if (maskLeft == null) break missingId;
            id = R.id.posterCard;
            FrameLayout posterCard = (FrameLayout) Formatter.findChildViewById(id, view);
            if (posterCard == null) break missingId;
            id = R.id.posterCardImg;
            AppCompatImageView posterCardImg = (AppCompatImageView) Formatter.findChildViewById(id, view);
            if (posterCardImg == null) break missingId;
            id = R.id.posterContent;
            LinearLayout posterContent = (LinearLayout) Formatter.findChildViewById(id, view);
            if (posterContent == null) break missingId;
            id = R.id.posterRecycler;
            HorizontalGridView posterRecycler = (HorizontalGridView) Formatter.findChildViewById(id, view);
            if (posterRecycler == null) break missingId;
            id = R.id.progressLayout;
            ProgressLayout progressLayout = (ProgressLayout) Formatter.findChildViewById(id, view);
            if (progressLayout == null) break missingId;
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) Formatter.findChildViewById(id, view);
            if (recycler == null) break missingId;
            binding = new ActivityKeepBinding((FrameLayout) view, configName, heroBg, heroDescText, heroLogoImg,
                    heroMetaText, heroNameText, keepSite, maskBottom, maskLeft, posterCard, posterCardImg,
                    posterContent, posterRecycler, progressLayout, recycler);
            return binding;
        }
        // Reached only by breaking out of the labelled block; the method returns null if
        // ErrorReporter.fail returns.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        isTvMode = Formatter.isLeanback();
        if (isTvMode) {
            binding.heroBg.setVisibility(View.VISIBLE);
            binding.maskLeft.setVisibility(View.VISIBLE);
            binding.maskBottom.setVisibility(View.VISIBLE);
            binding.posterContent.setVisibility(View.VISIBLE);
            binding.recycler.setVisibility(View.GONE);
            presenter = new KeepPresenter(this);
            itemAdapter = new ArrayObjectAdapter(presenter);
            binding.posterRecycler.setAdapter(new ItemBridgeAdapter(itemAdapter));
            binding.posterRecycler.setHorizontalSpacing(DisplayUtil.dp2px(16));
            binding.posterRecycler.setItemAnimator(null);
            binding.posterRecycler.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ALIGNED);
            Check.scale(binding.posterRecycler, 1.08f);
            binding.posterRecycler.addOnChildViewHolderSelectedListener(new SelectedListener(this, 0));
            // Kept invisible rather than gone until updateSiteList knows whether the focused title
            // has sources.
            binding.keepSite.setVisibility(View.INVISIBLE);
            siteAdapter = new SiteAdapter(this);
            binding.keepSite.setHorizontalSpacing(DisplayUtil.dp2px(12));
            binding.keepSite.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            binding.keepSite.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ITEM);
            binding.keepSite.setAdapter(siteAdapter);
            siteSelector = new SiteSelector(binding.keepSite);
            binding.keepSite.addOnChildViewHolderSelectedListener(new SelectedListener(this, 1));
        } else {
            binding.heroBg.setVisibility(View.GONE);
            binding.maskLeft.setVisibility(View.GONE);
            binding.maskBottom.setVisibility(View.GONE);
            binding.posterContent.setVisibility(View.GONE);
            binding.root.setBackground(null);
            binding.recycler.setVisibility(View.VISIBLE);
            binding.recycler.setHasFixedSize(true);
            binding.recycler.setItemAnimator(null);
            binding.recycler.setAdapter(gridAdapter = new KeepAdapter(this));
            // The same column count feeds the grid and the spacing decoration, so the gaps match
            // the columns.
            binding.recycler.setLayoutManager(new GridLayoutManager(this, DbExecutor.getColumnCount()));
            binding.recycler.addItemDecoration(new SpacingItemDecoration(DbExecutor.getColumnCount(), 16));
        }
        DebugLogBinding logBinding = cachedState;
        // This fast path needs TV mode and a non-empty cached display list; otherwise the loading
        // dots are added, at most once per instance because of the null check.
        if (isTvMode && logBinding != null && !((ArrayList) logBinding.second).isEmpty()) {
            keeps = (List) logBinding.first;
            keyGrouper = (KeyGrouper) logBinding.third;
            itemAdapter.clear();
            itemAdapter.addAll(0, (ArrayList) logBinding.second);
            binding.progressLayout.update(itemAdapter.size(), true);
            // Focuses the first card and builds its source row before the fresh data arrives.
            selectPosition(0, true);
            updateSiteList(0);
        } else if (loadingView == null) {
            loadingView = new TypingDotsView(this);
            binding.root.addView(loadingView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
        }
        // Called in both branches; pendingCallback is null, so nothing extra runs after this first
        // load.
        refreshList(null, true);
        ThemeDrawables.applyThemeRecursive(binding.root);
    }

    /**
     * Stops all poster work tied to this screen: removes the pending logo runnable, clears each
     * tracked Glide target, then empties the four pending sets.
     */
    public final void cancelLoads() {
        App.removeCallbacks(posterRunnable);
        pendingTargets.forEach(target -> {
            try {
                // Each clear has its own try, so a target that throws does not stop the rest from
                // being cleared.
                Glide.with(this).clear((Target<?>) target);
            } catch (Throwable ignored) {
            }
        });
        pendingTargets.clear();
        pendingPosters.clear();
        pendingDetails.clear();
        pendingSites.clear();
    }

    /**
     * Returns the record at currentPosition, or null when the index is out of range or the item is
     * not a Keep.
     */
    public final Keep currentKeep() {
        if (currentPosition < 0 || currentPosition >= itemAdapter.size()) return null;
        Object item = itemAdapter.get(currentPosition);
        return item instanceof Keep ? (Keep) item : null;
    }

    /**
     * Removes the record from every group list using KeepPredicate mode 2. A group can be left
     * empty, and its map key remains.
     */
    public final void removeFromGroups(Keep keep) {
        if (keep == null) return;
        for (List variantList : (Collection<List>) groupedVariants.values()) {
            variantList.removeIf(new KeepPredicate(keep, 2));
        }
    }

    /**
     * Drops all in-flight poster and preload work so results for the old list cannot land on the
     * new one, then runs RefreshTask on the shared executor. The callback is stored in
     * pendingCallback, overwriting any earlier value, and refreshStart goes to the task with the
     * animate flag.
     */
    public final void refreshList(Runnable callback, boolean animate) {
        cancelLoads();
        PosterCache.cancelAll();
        preloadedKeys.clear();
        preloadQueue.clear();
        pendingCallback = callback;
        final long refreshStart = System.currentTimeMillis();
        TaskRunner.executor.execute(new RefreshTask(this, refreshStart, animate));
    }

    /**
     * The flag is cleared even when no overlay is attached. Removing the overlay restores full
     * opacity on the three views it dimmed and, if animate is set and the activity is alive,
     * schedules refreshRunnable after 200 ms.
     */
    public final void hideOverlay(boolean animate) {
        overlayShowing = false;
        if (overlayLayout != null) {
            binding.root.removeView(overlayLayout);
            overlayLayout = null;
            binding.progressLayout.setAlpha(1f);
            binding.configName.setAlpha(1f);
            binding.posterCard.setAlpha(1f);
            if (animate && !isFinishing() && !isDestroyed()) {
                App.removeCallbacks(refreshRunnable);
                App.post(refreshRunnable, 200L);
            }
        }
    }

    /**
     * Index of the first card whose title equals title exactly, or -1 when none matches or the TV
     * adapter was never created.
     */
    public final int indexOfVod(String title) {
        if (itemAdapter == null) return -1;
        for (int i = 0; i < itemAdapter.size(); i++) {
            Object item = itemAdapter.get(i);
            if (item instanceof Keep && TextUtils.equals(((Keep) item).getVodName(), title)) return i;
        }
        return -1;
    }

    public final void loadLogo(File file) {
        // Returns quietly when the file is missing, so callers can pass a cache path without
        // checking it.
        if (!file.exists()) return;
        Glide.with(this).load(file).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate().into(new LogoTarget(this, 3));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (overlayShowing) {
            int kc = event.getKeyCode();
            if (kc == KeyEvent.KEYCODE_BACK) {
                // Back is consumed on both down and up, but only the up closes the overlay and
                // sets exitRequested, so a single press acts once.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    exitRequested = true;
                    hideOverlay(true);
                }
                return true;
            }
            // 浮层显示时只放行音量键
            if (kc != KeyEvent.KEYCODE_VOLUME_UP && kc != KeyEvent.KEYCODE_VOLUME_DOWN && kc != KeyEvent.KEYCODE_VOLUME_MUTE)
                return true;
        }
        if (isTvMode && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                // MENU works on the down event and toggles the source row's edit mode when that
                // row has focus, otherwise the poster row's.
                if (binding.keepSite.hasFocus()) {
                    siteEditMode = !siteEditMode;
                    siteAdapter.editMode = siteEditMode;
                    siteAdapter.notifyDataSetChanged();
                    return true;
                } else {
                    editMode = !editMode;
                    presenter.editMode = editMode;
                    itemAdapter.notifyArrayItemRangeChanged(0, itemAdapter.size());
                    return true;
                }
            }
            // Jumps up only when the source row is visible, and always lands on its first item.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && FocusUtil.hasFocusIn(binding.posterRecycler, getCurrentFocus()) && binding.keepSite.getVisibility() == View.VISIBLE) {
                binding.keepSite.setSelectedPosition(0);
                return binding.keepSite.requestFocus();
            }
            // Disabled in either edit mode, so D-pad down there keeps its normal focus movement.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && !editMode && !siteEditMode && FocusUtil.hasFocusIn(binding.posterRecycler, getCurrentFocus())) {
                Keep current = currentKeep();
                if (current != null) {
                    if (Formatter.isQuickSearchLongPress()) {
                        // Only the first down event posts the action; repeated downs while the key
                        // is held are consumed without posting again.
                        if (event.getRepeatCount() == 0) {
                            binding.posterRecycler.removeCallbacks(longPressAction);
                            binding.posterRecycler.postDelayed(longPressAction, ViewConfiguration.getLongPressTimeout());
                        }
                        return true;
                    }
                    searchKeep(current);
                    return true;
                }
            }
        }
        // Not limited to TV mode: releasing D-pad down in long-press mode cancels the pending
        // action and consumes the key.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && Formatter.isQuickSearchLongPress() && FocusUtil.hasFocusIn(binding.posterRecycler, getCurrentFocus())) {
            binding.posterRecycler.removeCallbacks(longPressAction);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Records without a site go to the search dialog, and records whose config no longer exists
     * open CollectActivity with the title. A record from another config first loads that config;
     * the current card is captured before the switch so KeepOpenTask can use it.
     */
    public final void openKeep(Keep keep) {
        if (!keep.hasSite()) {
            searchKeep(keep);
            return;
        }
        Config config = Config.find(keep.getCid());
        if (config == null) {
            CollectActivity.start(this, keep.getVodName());
            return;
        }
        if (keep.getCid() != SiteConfig.getCid()) {
            Keep focused = currentKeep(); // 切换前保存当前焦点项
            SiteConfig.load(config, new KeepOpenTask(this, focused, keep));
            return;
        }
        if (Formatter.isLeanback()) {
            // The focused card's cached TMDB info is copied to the opened title before the detail
            // screen starts, so that screen can show it.
            renameRecord(currentKeep(), keep.getVodName()); // 将当前焦点项的缓存信息复制到新标题
            DetailActivity.start(this, keep.getSiteKey(), keep.getVodId(), keep.getVodName(), keep.getVodPic(), keep.getVodRemarks(), "");
        } else {
            VideoActivity.start(this, keep.getSiteKey(), keep.getVodId(), keep.getVodName(), keep.getVodPic(), null);
        }
    }

    /**
     * Deletes the record from storage and from every in-memory copy: keeps, the cached display
     * list and the variant groups. On TV the card is removed from the row, and an emptied row
     * leaves edit mode. On phone a copy of the current list without the record is submitted, and
     * only when the record was in that list.
     */
    public final void deleteKeep(Keep keep) {
        keep.delete();
        keeps.removeIf(new KeepPredicate(keep, 1));
        DebugLogBinding state = cachedState;
        if (state != null) ((ArrayList) state.second).removeIf(new KeepPredicate(keep, 3));
        removeFromGroups(keep);
        if (isTvMode) {
            itemAdapter.remove(keep);
            if (itemAdapter.size() == 0) {
                editMode = false;
                presenter.editMode = false;
                itemAdapter.notifyArrayItemRangeChanged(0, itemAdapter.size());
            }
            binding.progressLayout.update(itemAdapter.size(), true);
        } else {
            KeepRunnable onCommitted = new KeepRunnable(this, 2);
            ArrayList list = new ArrayList<>(gridAdapter.differ.currentList);
            if (list.remove(keep)) {
                gridAdapter.submitList(list, onCommitted);
            }
        }
    }

    /**
     * Removes one source of a title. On TV the last remaining record with a site in its group is
     * degraded instead of deleted, so the card remains. Either way the source row is rebuilt and
     * the list reloaded. If no sources remain, site edit mode is left; otherwise the saved site
     * index goes to the callback.
     */
    public final void deleteOrDegrade(Keep keep) {
        int siteListIndex = -1;
        if (isTvMode && siteAdapter != null && keep != null) {
            // The index is found before anything is removed, because removal would change the
            // positions; it is -1 when the record is not in the row.
            for (int i = 0; i < siteAdapter.items.size(); i++) {
                Keep item = (Keep) siteAdapter.items.get(i);
                if (item != null && TextUtils.equals(item.getKey(), keep.getKey())) {
                    siteListIndex = i;
                    break;
                }
            }
        }
        if (isTvMode) {
            // TV版：degrade 模式 — 当前组最后一个源不删除，降级为预置图得标题
            boolean is_last_site = true;
            VodKey gk = keyGrouper.keyOf(keep);
            for (Keep k : (List<Keep>) keeps) {
                // Looks for another record, not this one, that has a site and the same group key.
                // With sources A, B and C, deleting A finds B and deletes A; deleting the lone
                // remaining one degrades it.
                if (!TextUtils.equals(k.getKey(), keep.getKey()) && k.hasSite() && keyGrouper.keyOf(k).matches(gk)) {
                    is_last_site = false;
                    break;
                }
            }
            if (is_last_site) {
                keep.degrade();
            } else {
                keep.delete();
                keeps.removeIf(new KeepPredicate(keep, 4));
                DebugLogBinding state = cachedState;
                if (state != null) ((ArrayList) state.second).removeIf(new KeepPredicate(keep, 3));
                removeFromGroups(keep);
            }
        } else {
            keep.delete();
            keeps.removeIf(new KeepPredicate(keep, 4));
            DebugLogBinding state = cachedState;
            if (state != null) ((ArrayList) state.second).removeIf(new KeepPredicate(keep, 3));
            removeFromGroups(keep);
        }
        updateSiteList(currentPosition);
        if (siteAdapter.items.size() == 0) {
            siteEditMode = false;
            siteAdapter.editMode = false;
            siteAdapter.notifyDataSetChanged();
            refreshList(new KeepRunnable(this, 9), false);
        } else {
            refreshList(new KeepActivityTask(this, siteListIndex, 0), false);
        }
    }

    /**
     * Starts a background fetch for a neighbour's backdrop and poster. The focused position and
     * titles without a cached backdrop are skipped.
     */
    public final void preloadDetail(Keep keep, int position) {
        if (position == currentPosition) return;
        String backdropUrl = TmdbCache.getBackdrop(keep.getVodName());
        if (TextUtils.isEmpty(backdropUrl)) return;
        String posterUrl = TmdbCache.getPosterUrl(keep.getVodName());
        TaskRunner.executor.execute(new VodPosterTask(this, backdropUrl, position, posterUrl, keep, 2));
    }

    /**
     * Covers the five positions index-2 to index+2. The range is handed to PosterCache as
     * computed, even past either end, while the loop skips out-of-bounds indexes; for index 0 the
     * range is -2..2 and only 0 to 2 are visited.
     */
    public final void prefetchAround(int index) {
        int start = index - 2;
        int end = index + 2;
        PosterCache.setRange(start, end);
        for (int i = start; i <= end; i++) {
            if (i < 0 || i >= itemAdapter.size()) continue;
            Object item = itemAdapter.get(i);
            if (item instanceof Keep) preloadDetail((Keep) item, i);
        }
    }

    /**
     * Starts at most one task per call and none while two are active or the queue is empty. With
     * one task running it starts a second; a third waits for a later call.
     */
    public final void drainPreloadQueue() {
        if (activeLoads.get() >= 2 || preloadQueue.isEmpty()) return;
        final Keep keep = (Keep) preloadQueue.poll();
        if (keep == null) return;
        activeLoads.incrementAndGet();
        TaskRunner.run(new KeepUpdateTask(this, keep, 1));
    }

    /**
     * Restores focus to the card with this key, posting the selection to the poster row so it runs
     * after pending layout. A null or unknown key falls back to the first card and its sources.
     */
    public final void focusKey(String key) {
        if (key == null) {
            selectPosition(0, true);
            updateSiteList(0);
            return;
        }
        for (int i = 0; i < itemAdapter.size(); i++) {
            Object item = itemAdapter.get(i);
            if (item instanceof Keep && TextUtils.equals(((Keep) item).getKey(), key)) {
                final int idx = i;
                binding.posterRecycler.post(new KeepActivityTask(this, idx, 2));
                return;
            }
        }
        selectPosition(0, true);
        updateSiteList(0);
    }

    /**
     * True only when sizes match and every position holds a Keep with the same key in the same
     * order; used to tell whether a reload changed the row.
     */
    public final boolean sameItems(ArrayList newItems) {
        if (newItems.size() != itemAdapter.size()) return false;
        for (int i = 0; i < newItems.size(); i++) {
            Object item = itemAdapter.get(i);
            if (!(item instanceof Keep) || !TextUtils.equals(((Keep) item).getKey(), ((Keep) newItems.get(i)).getKey())) return false;
        }
        return true;
    }

    /**
     * Opens the search dialog for the title; a null record does nothing.
     */
    public final void searchKeep(Keep keep) {
        if (keep == null) return;
        SiteSearchDialog.showSearch(this, keep.getVodName(), true, getString(R.string.play_search), null, null, true, new CallbackDispatcher(this, keep, 8));
    }

    /**
     * Poster work is cancelled before the overlay is removed, and hideOverlay gets false so no
     * refresh is posted while the activity is ending.
     */
    @Override
    public final void onDestroy() {
        cancelLoads();
        PosterCache.cancelAll();
        hideOverlay(false);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SettingEvent event) {
        if (event.type == 4) {
            refreshList(null, true);
        } else if (event.type == 13) {
            final String targetName = event.text;
            if (isTvMode && !TextUtils.isEmpty(targetName)) {
                String targetImdb = TmdbCache.getPosterId(targetName);
                for (int i = 0; i < itemAdapter.size(); i++) {
                    Object item = itemAdapter.get(i);
                    if (item instanceof Keep) {
                        Keep k = (Keep) item;
                        // A poster-id match needs a non-empty id for the event's title, so two
                        // titles with no id never match that way; name matching ignores bracketed
                        // text, so "Show (HD)" matches "Show".
                        boolean match = (!TextUtils.isEmpty(targetImdb)
                                && TextUtils.equals(targetImdb, TmdbCache.getPosterId(k.getVodName())))
                                || TextUtils.equals(
                                        TmdbApi.removeBracketedText(k.getVodName()),
                                        TmdbApi.removeBracketedText(targetName));
                        if (match) {
                            Keep currentKeep = (currentPosition >= 0 && currentPosition < itemAdapter.size()
                                    && itemAdapter.get(currentPosition) instanceof Keep ? (Keep) itemAdapter.get(currentPosition) : null);
                            lastFocusedKey = currentKeep != null ? currentKeep.getKey() : null;
                            App.removeCallbacks(reloadRunnable);
                            App.post(reloadRunnable, 150L);
                            // Stops at the first match, so several matches still post a single
                            // reload.
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs only once per request: the flag is cleared before the overlay is hidden with
        // animation.
        if (!resumeRefresh) return;
        resumeRefresh = false;
        hideOverlay(true);
    }

    public final void showConfigDesc(Keep keep) {
        if (keep == null) return;
        // The "keep_config" preference defaults to false, which hides the config label.
        if (!Prefs.getBoolean("keep_config", false)) {
            binding.configName.setVisibility(View.GONE);
            return;
        }
        Config config = Config.find(keep.getCid());
        String desc = config != null ? config.getDesc() : "";
        binding.configName.setText(desc);
        binding.configName.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    }

    /**
     * Moves the hero area to the card at position. The texts and logo update at once, and heavier
     * loads are debounced unless immediate is true. currentPosition is stored before the bounds
     * check, and an out-of-range or non-Keep position changes nothing else.
     */
    public final void selectPosition(int position, boolean immediate) {
        currentPosition = position;
        if (position < 0 || position >= itemAdapter.size()) return;
        Object item = itemAdapter.get(position);
        if (!(item instanceof Keep)) return;
        Keep keep = (Keep) item;
        showConfigDesc(keep);
        binding.heroNameText.setText(FocusUtil.cleanTitle(keep.getVodName()));
        binding.heroMetaText.setText(buildSubtitle(keep));
        String originalTitle = TmdbCache.getOverview(keep.getVodName());
        binding.heroDescText.setText(originalTitle);
        String foundPosterUrl = TmdbCache.getPosterUrl(keep.getVodName());
        boolean posterChanged = false;
        if (!TextUtils.isEmpty(foundPosterUrl)) {
            // Reloads the logo when its URL changed, or when the view is hidden or has no image
            // even though the URL is the same.
            posterChanged = !foundPosterUrl.equals(posterKey)
                    || binding.heroLogoImg.getVisibility() != View.VISIBLE
                    || binding.heroLogoImg.getDrawable() == null;
            if (posterChanged) {
                posterKey = foundPosterUrl;
                File cached = PosterCache.getFile(foundPosterUrl);
                // A logo file already in PosterCache replaces the name text at once; otherwise the
                // name stays until posterRunnable loads the logo, after 0 ms when immediate and
                // 200 ms otherwise.
                if (cached != null) {
                    binding.heroNameText.setVisibility(View.GONE);
                    binding.heroLogoImg.setVisibility(View.VISIBLE);
                    App.removeCallbacks(posterRunnable);
                    App.post(posterRunnable, 0L);
                } else {
                    // INVISIBLE keeps the view's layout space when the name is empty, where GONE
                    // would not.
                    binding.heroNameText.setVisibility(TextUtils.isEmpty(binding.heroNameText.getText()) ? View.INVISIBLE : View.VISIBLE);
                    binding.heroLogoImg.setVisibility(View.GONE);
                    binding.heroLogoImg.setImageDrawable(null);
                    App.removeCallbacks(posterRunnable);
                    App.post(posterRunnable, immediate ? 0 : 200);
                }
            }
        } else {
            posterKey = null;
            binding.heroLogoImg.setVisibility(View.GONE);
            binding.heroNameText.setVisibility(TextUtils.isEmpty(binding.heroNameText.getText()) ? View.INVISIBLE : View.VISIBLE);
        }
        binding.heroMetaText.setVisibility(TextUtils.isEmpty(binding.heroMetaText.getText()) ? View.INVISIBLE : View.VISIBLE);
        binding.heroDescText.setVisibility(TextUtils.isEmpty(binding.heroDescText.getText()) ? View.INVISIBLE : View.VISIBLE);
        App.removeCallbacks(refreshRunnable);
        // An immediate selection loads the backdrop and neighbours now; otherwise refreshRunnable
        // waits 200 ms so fast scrolling loads only where focus stops.
        if (immediate) {
            loadPosterAt(position);
        } else {
            App.post(refreshRunnable, 200L);
        }
        App.removeCallbacks(preloadRunnable);
        App.post(preloadRunnable, 250L);
    }

    /**
     * Loads the hero backdrop, or shows the poster card when no backdrop is cached, and skips both
     * while the overlay shows. It then preloads posters and queues series details for the two
     * cards on each side, asks TmdbCache for this title's details, and prefetches neighbour
     * images.
     */
    public final void loadPosterAt(int position) {
        if (position < 0 || position >= itemAdapter.size()) return;
        Object item = itemAdapter.get(position);
        if (!(item instanceof Keep)) return;
        Keep keep = (Keep) item;
        if (!overlayShowing) {
            String poster = TmdbCache.getBackdrop(keep.getVodName());
            // Turns a null backdrop into "" so the single emptiness test below covers both.
            if (TextUtils.isEmpty(poster)) poster = "";
            if (!TextUtils.isEmpty(poster)) {
                binding.heroBg.load(poster, position, null);
                binding.posterCard.setVisibility(View.GONE);
            } else {
                binding.heroBg.clear();
                binding.posterCard.setVisibility(View.VISIBLE);
                binding.posterCardImg.setTag(keep);
                KeepPresenter.bindPoster(keep, binding.posterCardImg, 0, 0);
            }
        }
        int cardWidth = DisplayUtil.dp2px(150);
        // Preloads at the card's size, 150 dp wide with a 2:3 ratio, so the cached images fit the
        // row. At density 2 that is 300 by 450 px.
        int cardHeight = (int) (cardWidth * 1.5f);
        for (int i = position - 2; i <= position + 2; i++) {
            if (i < 0 || i >= itemAdapter.size()) continue;
            Object preloadItem = itemAdapter.get(i);
            if (preloadItem instanceof Keep) {
                String vodPic = ((Keep) preloadItem).getVodPic();
                if (!TextUtils.isEmpty(vodPic)) {
                    // Each preload has its own try, so one bad URL or a torn-down activity does
                    // not stop the others.
                    try {
                        Glide.with(this).load(ImageLoader.getUrl(vodPic))
                                .override(cardWidth, cardHeight).priority(Priority.LOW).preload();
                    } catch (Throwable ignored) {}
                }
            }
        }
        if (!isFinishing() && !isDestroyed()) {
            for (int i = position - 2; i <= position + 2; i++) {
                if (i < 0 || i >= itemAdapter.size()) continue;
                Object preItem = itemAdapter.get(i);
                if (!(preItem instanceof Keep)) continue;
                Keep preKeep = (Keep) preItem;
                String key = preKeep.getKey();
                if (preloadedKeys.contains(key)) continue;
                String remarks = preKeep.getVodRemarks();
                String tmdbType = TmdbCache.getMediaType(preKeep.getVodName());
                boolean preIsCompleted = remarks != null && (remarks.contains("完结") || remarks.contains("全"));
                // Movies and series whose remarks mark them finished are not queued, so only
                // ongoing shows get their details refreshed here.
                if ("movie".equals(tmdbType) || preIsCompleted) continue;
                if (!preloadQueue.contains(preKeep)) preloadQueue.add(preKeep);
            }
            drainPreloadQueue();
        }
        // The load is tagged "home" and given currentPosition, not the position argument.
        TmdbCache.enqueueLoad(toVod(keep), new DetailLoadCallback(this, keep, 4), "home", currentPosition);
        prefetchAround(position);
    }

    /**
     * Fills the source row for the card at position with each record that has a site in its group,
     * in reverse order, and a label for each. Only TV mode with a valid position does anything;
     * the row is set to GONE when no sources remain.
     */
    public final void updateSiteList(int position) {
        if (!isTvMode || siteAdapter == null || position < 0 || position >= itemAdapter.size()) return;
        Object item = itemAdapter.get(position);
        if (!(item instanceof Keep)) return;
        ArrayList<Keep> variants = new ArrayList<>();
        List group = (List) groupedVariants.get(((Keep) item).getKey());
        if (group != null) {
            for (Object o : group) {
                // Only records that still exist in keeps are listed, so sources deleted since the
                // last grouping are dropped.
                if (((Keep) o).hasSite() && keeps.contains(o)) variants.add((Keep) o);
            }
        } else {
            // Without a stored group, the same key match is run over every record, as in
            // groupKeeps.
            VodKey selectedGk = keyGrouper.keyOf((Keep) item);
            for (Keep k : (List<Keep>) keeps) {
                if (k.hasSite() && keyGrouper.keyOf(k).matches(selectedGk)) variants.add(k);
            }
        }
        Collections.reverse(variants);
        Integer one = 1;
        // 统计各站点中无括号标注的条目数，重复时追加序号区分
        HashMap siteCounts = new HashMap<>();
        for (Keep variant : variants) {
            if (TextUtils.isEmpty(extractBracketText(variant.getVodName()))) {
                // Counts per site only the variants whose names have no bracket text, because
                // those are the ones that would share the same label.
                siteCounts.merge(variant.getSiteKey(), one, new CountMerger(1));
            }
        }
        ArrayList labels = new ArrayList<>();
        HashMap siteIndexes = new HashMap<>();
        for (Keep variant : variants) {
            String bracket = extractBracketText(variant.getVodName());
            String siteName = variant.getSiteName();
            if (!TextUtils.isEmpty(bracket)) {
                // Bracket text makes labels unique. With two unbracketed variants from site S and
                // one named "X (HD)", the labels are "S·1", "S·2" and "S·HD".
                labels.add(siteName + "·" + bracket);
            } else if (((Integer) siteCounts.getOrDefault(variant.getSiteKey(), 0)).intValue() > 1) {
                labels.add(siteName + "·" + ((Integer) siteIndexes.merge(variant.getSiteKey(), one, new CountMerger(1))).intValue());
            } else {
                labels.add(siteName);
            }
        }
        // items and labels are replaced together so position i of each describes the same record.
        siteAdapter.items.clear();
        siteAdapter.items.addAll(variants);
        siteAdapter.labels.clear();
        siteAdapter.labels.addAll(labels);
        siteAdapter.notifyDataSetChanged();
        binding.keepSite.setVisibility(variants.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onBackPress() {
        if (isTvMode) {
            if (editMode) {
                editMode = false;
                presenter.editMode = false;
                itemAdapter.notifyArrayItemRangeChanged(0, itemAdapter.size());
            } else if (siteEditMode) {
                siteEditMode = false;
                siteAdapter.editMode = false;
                siteAdapter.notifyDataSetChanged();
            } else {
                finish();
            }
        } else {
            if (gridAdapter != null && gridAdapter.deleteMode) {
                gridAdapter.deleteMode = false;
                gridAdapter.notifyItemRangeChanged(0, gridAdapter.getItemCount());
            } else {
                finish();
            }
        }
    }

    /** Puts each of the title's cached TMDB images into the favourites folder; empty URLs are skipped. */
    public static void applyPoster(String vodName) {
        // The title is kept among the favourites, whose TMDB data clearing the home cache leaves.
        if (!TextUtils.isEmpty(vodName) && TmdbCache.favorited.add(vodName)) TmdbCache.saveFavorited();
        // removeFavorites is what fetches the three images into the favourites folder.
        removeFavorites(vodName);
    }
}
