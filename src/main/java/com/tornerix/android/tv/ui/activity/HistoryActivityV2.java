/*
 * Shows the viewing history as a horizontal row of posters under a large hero area for the focused
 * item. loadHistory clears all cached request state and starts a HistoryTask on the shared pool.
 * updateHero then fills the hero texts, the resume progress and the title logo, and schedules the
 * backdrop load through posted tasks so that quick moves trigger only the last one. loadHero shows
 * a backdrop or a poster card, preloads nearby thumbnails and warms the hero images two items
 * either side. The menu key toggles delete mode on the row, and back leaves delete mode before it
 * closes the screen.
 */
package com.tornerix.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;

import com.bumptech.glide.Glide;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.custom.CustomTypeView;
import com.tornerix.android.tv.ui.custom.HeroImageView;
import com.tornerix.android.tv.ui.custom.HistoryProgressBar;
import com.tornerix.android.tv.ui.custom.MarqueeTextView;
import com.tornerix.android.tv.ui.custom.ProgressLayout;
import com.tornerix.android.tv.ui.custom.TypingDotsView;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.HistoryCallback;
import com.bumptech.glide.request.target.Target;
import unnamed.VodPosterTask;
import unnamed.ImageLoader;
import unnamed.SelectedListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.Executors;
import unnamed.LogoTarget;
import unnamed.DisplayUtil;
import unnamed.ActionClickListener;
import unnamed.ActivityHistoryV2Binding;
import unnamed.SettingEvent;
import unnamed.HistoryPresenter;
import unnamed.ThemeDrawables;
import unnamed.ErrorReporter;
import unnamed.BaseActivity;
import com.bumptech.glide.Priority;
import unnamed.TmdbCache;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ViewBinding;
import unnamed.Utils;
import unnamed.Check;
import unnamed.HistoryTask;
import unnamed.PosterCache;
import com.bumptech.glide.RequestBuilder;
import unnamed.InputUtil;
import unnamed.FocusUtil;
import unnamed.HistoryFocusTask;
import unnamed.DispatchTask;
import unnamed.HistoryV2Adapter;

/**
 * Requires the new history layout; initView hands over to HistoryActivity and finishes when
 * Utils.useNewHistory() is false.
 */
public class HistoryActivityV2 extends BaseActivity {

    /**
     * Row model built in initView; every position lookup in this class indexes into it, and
     * non-History items are skipped.
     */
    public ArrayObjectAdapter adapter;
    /**
     * Row presenter; its deleteMode flag is kept equal to this class's flag by setDeleteMode.
     */
    public HistoryV2Adapter presenter;
    public boolean deleteMode;
    /**
     * Last position passed to updateHero; it is stored even when the position is out of range, and
     * preloadHero uses it to skip the item already shown.
     */
    public int selectedPosition;
    
    /**
     * Created once and added centred over the root frame the first time initView runs.
     */
    public TypingDotsView typingDots;
    public String lastName;
    /**
     * Reset to -1 by clearRequests along with the request sets.
     */
    public int lastIndex = -1;
    /**
     * Glide targets still held; clearRequests clears each one with Glide and then empties this
     * set.
     */
    public final ConcurrentHashMap.KeySetView<Target<?>, Boolean> targets = ConcurrentHashMap.newKeySet();
    /**
     * Concurrent key sets, so they can be read and changed from more than one thread;
     * clearRequests empties all of them together.
     */
    public final ConcurrentHashMap.KeySetView<String, Boolean> requested = ConcurrentHashMap.newKeySet();
    public final ConcurrentHashMap.KeySetView<String, Boolean> detailTargets = ConcurrentHashMap.newKeySet();
    public final ConcurrentHashMap.KeySetView<String, Boolean> loaded = ConcurrentHashMap.newKeySet();
    /**
     * queued is emptied by loadHistory together with the pending queue.
     */
    public final ConcurrentHashMap.KeySetView<String, Boolean> queued = ConcurrentHashMap.newKeySet();
    /**
     * Number of dispatches started by pollQueue; no new item is taken while it is two or more.
     */
    public final AtomicInteger running = new AtomicInteger();
    /**
     * Items waiting for pollQueue, drained one per call.
     */
    public final LinkedBlockingQueue<History> queue = new LinkedBlockingQueue<>();
    /**
     * Posted tasks are kept as fields so App.removeCallbacks can cancel an earlier post before a
     * new one; this keeps each at most once in the queue.
     */
    public final HistoryTask refreshTask = new HistoryTask(this, 3);
    public final HistoryTask heroTask = new HistoryTask(this, 4);
    public final HistoryTask logoTask = new HistoryTask(this, 5);
    public final HistoryTask updateTask = new HistoryTask(this, 6);
    /**
     * Built and cached by getBinding; null until then or when a required view is absent.
     */
    public ActivityHistoryV2Binding binding;
    public boolean active;
    /**
     * Key of the logo now shown; updateHero reloads only when the new key differs or the logo view
     * is hidden or empty.
     */
    public String logoKey;

    /**
     * File extension as a whole word, such as ".mkv"; updateHero cuts remarks at the first match
     * so the rest of the file name is ignored.
     */
    public static final Pattern MOVIE_FILE_PATTERN = Pattern.compile("\\.(?:mp4|mkv|avi|m2ts|ts|rmvb|rm|flv|wmv|mov|webm|mpg|mpeg|vob|iso|m4v|3gp|f4v)\\b", Pattern.CASE_INSENSITIVE);
    /**
     * Codec and bit-depth tags such as x265, h264, hevc or 10bit; they are blanked before the
     * episode search so their digits are not taken as an episode number.
     */
    public static final Pattern CODEC_PATTERN = Pattern.compile("[xh]26[45]|hevc|avc|10bit|8bit", Pattern.CASE_INSENSITIVE);
    /**
     * E or EP followed by 1 to 4 digits anywhere in the text; "S01E05" gives group "05".
     */
    public static final Pattern EPISODE_PREFIX_PATTERN = Pattern.compile("[Ee][Pp]?(\\d{1,4})");
    /**
     * A standalone D plus digits, such as "d2"; the whole match is upper-cased and used as is.
     */
    public static final Pattern DISC_CODE_PATTERN = Pattern.compile("\\b[Dd](\\d{1,4})\\b");
    /**
     * Up to four leading digits that are not followed by a letter, another digit or a dot and a
     * digit; "12 Name" gives 12, but "123abc" and "1.5" give no match.
     */
    public static final Pattern LEADING_NUMBER_PATTERN = Pattern.compile("^(\\d{1,4})(?![0-9A-Za-z]|\\.\\d)");
    /**
     * One to three digits at the very end, directly after ], ), a full-width ）, a dot or
     * whitespace; "Name.07" gives 07.
     */
    public static final Pattern TRAILING_NUMBER_PATTERN = Pattern.compile("(?<=[\\]\\)）.\\s])(\\d{1,3})\\s*$");
    /**
     * Chinese numbered form 第N followed by 集, 话 or 期.
     */
    public static final Pattern CHINESE_EPISODE_PATTERN = Pattern.compile("第(\\d{1,4})[集话期]");
    /**
     * The word disc, in any case, followed by digits; "Disc 3" gives 3.
     */
    public static final Pattern DISC_WORD_PATTERN = Pattern.compile("(?i)disc\\s*(\\d{1,4})");
    /**
     * Eight digits starting with 19 or 20 and not touching other digits, read as a date stamp in
     * remarks.
     */
    public static final Pattern DATE_PATTERN = Pattern.compile("(?<!\\d)(?:19|20)\\d{6}(?!\\d)");
    /**
     * 第N期 optionally followed by an opening bracket and one of 上, 中 or 下; group 2 is null when
     * that marker is absent.
     */
    public static final Pattern SEASON_PATTERN = Pattern.compile("第(\\d{1,4})期\\s*[（(]?\\s*([上中下])?");

    /**
     * Zero-pads to at least two digits: "7" gives "E07" and "123" gives "E123". Callers pass regex
     * groups of at most four digits, so parseInt cannot overflow there. The catch returns null for
     * text that is not a number.
     */
    public static String formatEpisode(String number) {
        try {
            return String.format(Locale.ROOT, "E%02d", Integer.parseInt(number));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Builds the hero subtitle as "prefix · type-or-remarks · genre", leaving out empty parts.
     * With prefix "P", site remarks "更新至10集", a type other than movie and genre "G", the result is
     * "P · 更新至10集 · G". A movie shows 电影 in the middle instead.
     */
    public static String getMetaText(History history) {
        // All TmdbCache lookups are keyed by the vod name, so items with the same name share
        // metadata.
        String infoPrefix = TmdbCache.getInfoPrefix(history.getVodName());
        String infoSuffix = TmdbCache.getGenre(history.getVodName());
        String episodeInfo = TmdbCache.getEpisodeInfo(history.getVodName());
        String mediaType = TmdbCache.getMediaType(history.getVodName());
        String siteRemarks = history.getVodSiteRemarks();
        // Site remarks containing 集, 期, 季, 完结 or 全 already describe the episode count, so they are
        // preferred over the cached episode info.
        boolean hasSiteInfo = siteRemarks.contains("集") || siteRemarks.contains("期") || siteRemarks.contains("季") || siteRemarks.contains("完结") || siteRemarks.contains("全");
        // A finished show rewrites the remarks from cached data; with 完结 in the remarks and a
        // cached episode count of 24, remarks become "全24集".
        boolean siteComplete = siteRemarks.contains("完结");

        // Starts from the site text and replaces it only in the branches below.
        String remarks = siteRemarks;
        if (siteComplete) {
            String episodeCount = TmdbCache.getEpisodes(history.getVodName());
            if (!TextUtils.isEmpty(episodeCount)) remarks = "全" + episodeCount + "集";
            else if (!TextUtils.isEmpty(episodeInfo) && episodeInfo.contains("全")) remarks = episodeInfo;
            else if (!hasSiteInfo) remarks = TextUtils.isEmpty(episodeInfo) ? "剧集" : episodeInfo;
        } else {
            // An ongoing show takes the cached text only when both it and the site text contain 全;
            // otherwise site text that already counts episodes is kept as is.
            if (!TextUtils.isEmpty(episodeInfo) && episodeInfo.contains("全") && siteRemarks.contains("全")) remarks = episodeInfo;
            else if (!hasSiteInfo) remarks = episodeInfo;
        }

        // With no cached metadata and no usable site remarks, only the site name is shown.
        if (TextUtils.isEmpty(infoPrefix) && TextUtils.isEmpty(infoSuffix) && !hasSiteInfo && TextUtils.isEmpty(episodeInfo)) {
            return history.getSiteName();
        }
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(infoPrefix)) {
            sb.append(infoPrefix);
        }

        // An empty remarks value falls back to the generic 剧集 label, so the middle part is never
        // empty.
        String typeText = "movie".equals(mediaType) ? "电影" : (TextUtils.isEmpty(remarks) ? "剧集" : remarks);
        // The separator is added only after a prefix; with no prefix the string starts with the
        // type text.
        sb.append(sb.length() > 0 ? " · " : "");
        sb.append(typeText);

        if (!TextUtils.isEmpty(infoSuffix)) {
            sb.append(" · ").append(infoSuffix);
        }

        return sb.toString();
    }

    /**
     * Only name and picture are copied; this is the minimal Vod that loadHero hands to
     * TmdbCache.enqueueLoad.
     */
    public static Vod toVod(History history) {
        Vod vod = new Vod();
        vod.setName(history.getVodName()); vod.setPic(history.getVodPic());
        return vod;
    }

    /**
     * Inflates the layout once and checks each required view in turn; id always holds the view
     * looked up last, so a failure names the first missing one. For example, if heroBg is absent,
     * the reported name is the heroBg resource. After a report the method returns null and leaves
     * binding unset, so a later call inflates again.
     */
    @Override
    public final ViewBinding getBinding() {
        if (binding == null) {
            View view = getLayoutInflater().inflate(com.tornerix.android.tvy.R.layout.activity_history_v2, null, false);
            int id = com.tornerix.android.tvy.R.id.btnResume;
            CustomTypeView btnResume = (CustomTypeView) Utils.findView(com.tornerix.android.tvy.R.id.btnResume, view);
            if (btnResume != null) {
                id = com.tornerix.android.tvy.R.id.heroBg;
                HeroImageView heroBg = (HeroImageView) Utils.findView(com.tornerix.android.tvy.R.id.heroBg, view);
                if (heroBg != null) {
                    id = com.tornerix.android.tvy.R.id.heroBgUnder;
                    if ((ImageView) Utils.findView(com.tornerix.android.tvy.R.id.heroBgUnder, view) != null) {
                        id = com.tornerix.android.tvy.R.id.heroDescText;
                        MaterialTextView heroDescText = (MaterialTextView) Utils.findView(com.tornerix.android.tvy.R.id.heroDescText, view);
                        if (heroDescText != null) {
                            id = com.tornerix.android.tvy.R.id.heroLogoImg;
                            ImageView heroLogoImg = (ImageView) Utils.findView(com.tornerix.android.tvy.R.id.heroLogoImg, view);
                            if (heroLogoImg != null) {
                                id = com.tornerix.android.tvy.R.id.heroMetaText;
                                MaterialTextView heroMetaText = (MaterialTextView) Utils.findView(com.tornerix.android.tvy.R.id.heroMetaText, view);
                                if (heroMetaText != null) {
                                    id = com.tornerix.android.tvy.R.id.heroNameText;
                                    MaterialTextView heroNameText = (MaterialTextView) Utils.findView(com.tornerix.android.tvy.R.id.heroNameText, view);
                                    if (heroNameText != null) {
                                        id = com.tornerix.android.tvy.R.id.maskBottom;
                                        View maskBottom = Utils.findView(com.tornerix.android.tvy.R.id.maskBottom, view);
                                        if (maskBottom != null) {
                                            id = com.tornerix.android.tvy.R.id.maskLeft;
                                            View maskLeft = Utils.findView(com.tornerix.android.tvy.R.id.maskLeft, view);
                                            if (maskLeft != null) {
                                                id = com.tornerix.android.tvy.R.id.pageSite;
                                                MaterialTextView pageSite = (MaterialTextView) Utils.findView(com.tornerix.android.tvy.R.id.pageSite, view);
                                                if (pageSite != null) {
                                                    id = com.tornerix.android.tvy.R.id.posterCard;
                                                    FrameLayout posterCard = (FrameLayout) Utils.findView(com.tornerix.android.tvy.R.id.posterCard, view);
                                                    if (posterCard != null) {
                                                        id = com.tornerix.android.tvy.R.id.posterCardImg;
                                                        AppCompatImageView posterCardImg = (AppCompatImageView) Utils.findView(com.tornerix.android.tvy.R.id.posterCardImg, view);
                                                        if (posterCardImg != null) {
                                                            id = com.tornerix.android.tvy.R.id.posterContent;
                                                            LinearLayout posterContent = (LinearLayout) Utils.findView(com.tornerix.android.tvy.R.id.posterContent, view);
                                                            if (posterContent != null) {
                                                                id = com.tornerix.android.tvy.R.id.posterRecycler;
                                                                HorizontalGridView posterRecycler = (HorizontalGridView) Utils.findView(com.tornerix.android.tvy.R.id.posterRecycler, view);
                                                                if (posterRecycler != null) {
                                                                    id = com.tornerix.android.tvy.R.id.progressBar;
                                                                    HistoryProgressBar progressBar = (HistoryProgressBar) Utils.findView(com.tornerix.android.tvy.R.id.progressBar, view);
                                                                    if (progressBar != null) {
                                                                        id = com.tornerix.android.tvy.R.id.progressEpisode;
                                                                        MarqueeTextView progressEpisode = (MarqueeTextView) Utils.findView(com.tornerix.android.tvy.R.id.progressEpisode, view);
                                                                        if (progressEpisode != null) {
                                                                            id = com.tornerix.android.tvy.R.id.progressGroup;
                                                                            LinearLayout progressGroup = (LinearLayout) Utils.findView(com.tornerix.android.tvy.R.id.progressGroup, view);
                                                                            if (progressGroup != null) {
                                                                                id = com.tornerix.android.tvy.R.id.progressLayout;
                                                                                ProgressLayout progressLayout = (ProgressLayout) Utils.findView(com.tornerix.android.tvy.R.id.progressLayout, view);
                                                                                if (progressLayout != null) {
                                                                                    id = com.tornerix.android.tvy.R.id.progressTotal;
                                                                                    TextView progressTotal = (TextView) Utils.findView(com.tornerix.android.tvy.R.id.progressTotal, view);
                                                                                    if (progressTotal != null) {
                                                                                        id = com.tornerix.android.tvy.R.id.resumeRow;
                                                                                        if ((LinearLayout) Utils.findView(com.tornerix.android.tvy.R.id.resumeRow, view) != null) {
                                                                                            // The resumeRow check must pass, but that view is
                                                                                            // not passed to the binding.
                                                                                            binding = new ActivityHistoryV2Binding((FrameLayout) view, btnResume, heroBg,
                                                                                                    heroDescText, heroLogoImg, heroMetaText, heroNameText, maskBottom,
                                                                                                    maskLeft, pageSite, posterCard, posterCardImg, posterContent,
                                                                                                    posterRecycler, progressBar, progressEpisode, progressGroup, progressLayout,
                                                                                                    progressTotal);
                                                                                            return binding;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        // Cached binding from an earlier successful call.
        return binding;
    }

    /**
     * Builds the grid, its listeners and the centred typing dots, then starts loading. The resume
     * view stays unfocusable until enableResume is called, so focus does not land on it before any
     * item exists.
     */
    @Override public final void initView(Bundle savedInstanceState) {
        // Returns right away so nothing below touches this layout after the hand-over.
        if (!Utils.useNewHistory()) { startActivity(new Intent(this, HistoryActivity.class)); finish(); return; }
        if (binding != null) { binding.typeView.setFocusable(false); binding.typeView.setFocusableInTouchMode(false); }
        binding.heroImage.setVisibility(View.VISIBLE); binding.maskLeft.setVisibility(View.VISIBLE); binding.maskBottom.setVisibility(View.VISIBLE); binding.posterContent.setVisibility(View.VISIBLE);
        // The presenter is kept in a field so setDeleteMode can flip its flag; the
        // ArrayObjectAdapter wraps it and is bridged to the grid.
        final HistoryV2Adapter localManagedAdapter = this.presenter = new HistoryV2Adapter(this);
        final ArrayObjectAdapter adapter = this.adapter = new ArrayObjectAdapter(localManagedAdapter);
        binding.gridView.setAdapter(new ItemBridgeAdapter(adapter));
        // With the item animator removed, the whole-row rebind that setDeleteMode triggers redraws
        // without animation.
        binding.gridView.setHorizontalSpacing(DisplayUtil.dp2px(16)); binding.gridView.setItemAnimator(null); binding.gridView.setFocusScrollStrategy(0); Check.scale(binding.gridView, 1.08f);
        // Selection changes go through SelectedListener, and taps on the resume view through
        // ActionClickListener, each given this activity.
        binding.gridView.addOnChildViewHolderSelectedListener(new SelectedListener(this, 3));
        binding.typeView.setOnClickListener(new ActionClickListener(this, 2));
        // -2 is WRAP_CONTENT and 17 is Gravity.CENTER, so the dots sit in the middle of the root
        // frame; the null check prevents a second instance.
        if (typingDots == null) { typingDots = new TypingDotsView(this); binding.rootFrame.addView(typingDots, new FrameLayout.LayoutParams(-2, -2, 17)); }
        // Theming is applied after the load starts; the resume view then gets its own rounded
        // selector.
        loadHistory(); ThemeDrawables.applyThemeRecursive(binding.rootFrame); ThemeDrawables.setViewDrawables(binding.typeView, com.tornerix.android.tvy.R.drawable.selector_item_round_resume, 0); binding.historyBar.invalidate();
    }

    /**
     * Drops all outstanding image work and the bookkeeping sets, so a reload or teardown starts
     * from empty.
     */
    public final void clearRequests() {
        // Cancels a pending logo load first so it cannot run against cleared state.
        App.removeCallbacks(logoTask);
        // Each clear is wrapped on its own, so one failing target does not stop the others from
        // clearing.
        for (Target<?> target : this.targets) {
            try {
                Glide.with(this).clear(target);
            } catch (Throwable ignored) {}
        }
        this.targets.clear(); this.requested.clear(); this.detailTargets.clear(); this.loaded.clear(); this.lastIndex = -1;
    }

    /**
     * Posts the focus change about one frame (16 ms) later so the grid can lay out first; nothing
     * is posted once the screen is finishing or destroyed.
     */
    public final void focusPosition(int position) {
        if (binding != null && !isFinishing() && !isDestroyed()) binding.gridView.postDelayed(new HistoryFocusTask(this, position, 1), 16);
    }

    /**
     * Full reload: resets request sets, the poster cache and the pending queue before the
     * background task runs, so results from a previous load cannot mix in.
     */
    public final void loadHistory() {
        clearRequests(); PosterCache.clear(); this.queued.clear(); this.queue.clear();
        // Task kind 0 runs on the shared pool, off the main thread.
        Executors.pool.execute(new HistoryTask(this, 0));
    }

    /**
     * Linear scan that returns the first History whose vod name equals vodName; it also returns -1
     * before the adapter exists.
     */
    public final int findPosition(String vodName) {
        if (this.adapter == null) return -1;
        for (int i = 0; i < this.adapter.size(); i++) { Object item = this.adapter.get(i); if (item instanceof History && TextUtils.equals(((History)item).getVodName(), vodName)) return i; }
        return -1;
    }

    /**
     * Loads a local logo file; a missing file is ignored. The disk cache is skipped because the
     * source is already on disk, and dontAnimate shows it without a fade.
     */
    public final void loadLogo(File file) {
        if (!file.exists()) return;
        RequestBuilder request = (RequestBuilder) Glide.with(this).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate();
        request.into(new LogoTarget(this, 1));
    }

    /**
     * Warms the backdrop and logo for a nearby item on the pool. The shown position is skipped,
     * and so is any item without a cached backdrop URL.
     */
    public final void preloadHero(History history, int position) {
        if (position == this.selectedPosition) return;
        String backdropUrl = TmdbCache.getBackdrop(history.getVodName());
        if (!TextUtils.isEmpty(backdropUrl)) {
            String logoKey = TmdbCache.getLogo(history.getVodName());
            // The logo key is read here on the calling thread and passed along with the backdrop
            // URL, position and item.
            Executors.pool.execute(new VodPosterTask(this, backdropUrl, position, logoKey, history, 0));
        }
    }

    /**
     * Keeps a window of five positions around the centre. For centre 0 the window is -2..2:
     * PosterCache gets those raw bounds, and only 0..2 are preloaded when the adapter holds at
     * least three items.
     */
    public final void preloadAround(int center) {
        int start = center - 2; int end = center + 2;
        PosterCache.retainRange(start, end);
        for (int i = start; i <= end; i++) {
            if (i >= 0 && i < this.adapter.size()) {
                Object item = this.adapter.get(i);
                if (item instanceof History) preloadHero((History) item, i);
            }
        }
    }

    /**
     * Starts at most one dispatch per call, and only while fewer than two are running.
     */
    public final void pollQueue() {
        if (this.running.get() >= 2) return;
        LinkedBlockingQueue<History> queue = this.queue;
        if (queue.isEmpty()) return;
        // The counter is raised before the dispatch is handed over, so a quick second call sees
        // the new count. The null check covers an item taken between isEmpty and poll.
        History history = queue.poll(); if (history == null) return; this.running.incrementAndGet();
        Executors.run(new DispatchTask(this, history, 25));
    }

    /**
     * Stores the flag on both the activity and the presenter, then marks every row changed so each
     * card rebinds with the new mode.
     */
    public final void setDeleteMode(boolean show) {
        this.deleteMode = show; this.presenter.deleteMode = show; this.adapter.notifyArrayItemRangeChanged(0, this.adapter.size());
    }

    /**
     * Only the key-down of MENU toggles delete mode and is consumed; the matching key-up and all
     * other keys go to the default handling.
     */
    @Override public final boolean dispatchKeyEvent(KeyEvent event) { if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU) { setDeleteMode(!this.deleteMode); return true; } return super.dispatchKeyEvent(event); }

    /**
     * Called once there is something to resume; until then initView keeps the resume view out of
     * focus.
     */
    public final void enableResume() { if (binding == null) return; binding.typeView.setFocusable(true); binding.typeView.setFocusableInTouchMode(true); }

    /**
     * Refreshes the hero for the item at position. With immediate set, the backdrop loads now and
     * the logo without delay; otherwise both wait 200 ms, so moving quickly along the row loads
     * only the item where focus settles.
     */
    public final void updateHero(int position, boolean immediate) {
        this.selectedPosition = position;
        // Out-of-range or non-History positions leave the previous hero content in place.
        if (position < 0 || position >= this.adapter.size()) return;
        Object item = this.adapter.get(position);
        if (!(item instanceof History)) return;
        History history = (History) item;
        String remarks = history.getVodRemarks();
        binding.remarksView.setText(remarks);
        binding.remarksView.setVisibility(TextUtils.isEmpty(remarks) ? View.GONE : View.VISIBLE);

        // The progress footer appears only when both position and duration are positive.
        long pos = history.getPosition();
        long dur = history.getDuration();
        boolean hasProgress = pos > 0 && dur > 0;
        binding.footerLayout.setVisibility(hasProgress ? View.VISIBLE : View.GONE);
        if (hasProgress) {
            String displayText = null;
            String remarksForEp = history.getVodRemarks();

            // Dated episodes: "yyyyMMdd 第N期 （上）"
            if (remarksForEp != null && !remarksForEp.isEmpty()) {
                // First case: a date stamp, optionally followed by a part marker. Remarks holding
                // an eight-digit 19xx/20xx stamp and 第3期（下） give the stamp followed by " 第3期 （下）".
                // Without a date stamp the part marker is ignored.
                String dateStr = null; String seasonStr = null;
                java.util.regex.Matcher dm = DATE_PATTERN.matcher(remarksForEp);
                if (dm.find()) {
                    dateStr = dm.group();
                    java.util.regex.Matcher sm = SEASON_PATTERN.matcher(remarksForEp);
                    if (sm.find()) {
                        seasonStr = "第" + sm.group(1) + "期";
                        String loc = sm.group(2);
                        if (loc != null) seasonStr += " （" + loc + "）";
                    }
                }
                if (dateStr != null) {
                    displayText = dateStr;
                    if (seasonStr != null) displayText += " " + seasonStr;
                }
            }
            // Second case: derive an episode label from file-like remarks, trying patterns in a
            // fixed order: E/EP number, 第N集/话/期, D code, disc word, leading number, trailing
            // number. The first pattern that matches wins.
            if (displayText == null) {
                String remarks2 = history.getVodRemarks();
                if (remarks2 != null && !remarks2.isEmpty()) {
                    String text = remarks2; String episode = null;
                    // Trace: "Show.S01E05.1080p.x265.mkv" is cut to "Show.S01E05.1080p.x265", then
                    // "x265" becomes a space, then the E05 match gives "E05".
                    java.util.regex.Matcher mMovie = MOVIE_FILE_PATTERN.matcher(text);
                    if (mMovie.find()) text = text.substring(0, mMovie.start());
                    java.util.regex.Matcher mCodec = CODEC_PATTERN.matcher(text);
                    text = mCodec.replaceAll(" ");
                    java.util.regex.Matcher mAll = EPISODE_PREFIX_PATTERN.matcher(text);
                    if (mAll.find()) {
                        episode = formatEpisode(mAll.group(1));
                    } else {
                        java.util.regex.Matcher mChinese = CHINESE_EPISODE_PATTERN.matcher(text);
                        if (mChinese.find()) {
                            episode = formatEpisode(mChinese.group(1));
                        } else {
                            // A D code keeps its digits as written, so "d2" gives "D2". The disc
                            // word form below is zero-padded, so "Disc 2" gives "D02".
                            java.util.regex.Matcher mD = DISC_CODE_PATTERN.matcher(text);
                            if (mD.find()) {
                                episode = mD.group(0).toUpperCase(Locale.ROOT);
                            } else {
                                java.util.regex.Matcher mDiscWord = DISC_WORD_PATTERN.matcher(text);
                                if (mDiscWord.find()) {
                                    episode = String.format(Locale.ROOT, "D%02d", Integer.parseInt(mDiscWord.group(1)));
                                } else {
                                    // A leading number is used only when it does not look like a
                                    // year: "12 Name" gives "E12", while "2019 Name 07" skips 2019
                                    // and falls back to the trailing "07", giving "E07".
                                    java.util.regex.Matcher mLeading = LEADING_NUMBER_PATTERN.matcher(text);
                                    if (mLeading.find()) {
                                        String ln = mLeading.group(1);
                                        // A leading 4-digit year is not an episode number
                                        if (ln.length() == 4 && (ln.startsWith("19") || ln.startsWith("20"))) {
                                            java.util.regex.Matcher mTrailing = TRAILING_NUMBER_PATTERN.matcher(text);
                                            if (mTrailing.find()) episode = formatEpisode(mTrailing.group(1));
                                        } else {
                                            episode = formatEpisode(ln);
                                        }
                                    } else {
                                        // With no leading number, a trailing one is the last
                                        // pattern tried; if nothing matches, episode stays null.
                                        java.util.regex.Matcher mTrailing = TRAILING_NUMBER_PATTERN.matcher(text);
                                        if (mTrailing.find()) {
                                            episode = formatEpisode(mTrailing.group(1));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // May be null here, which sends the code to the name fallback below.
                    displayText = episode;
                }
            }
            // Final fallback is the vod name, and an empty string if that is null too.
            if (displayText == null) displayText = history.getVodName();
            binding.progressEpisode.setText(displayText != null ? displayText : "");
            binding.progressTotal.setText(InputUtil.formatTime(pos) + " / " + InputUtil.formatTime(dur));
            HistoryProgressBar bar = binding.historyBar;
            // Fraction of the duration watched, clamped to 0..1; position 1500 of 3000 gives 0.5.
            // The float cast keeps the division from truncating to 0.
            bar.progress = pos > 0 && dur > 0 ? Math.max(0f, Math.min(1f, (float) pos / dur)) : 0f;
            bar.invalidate();
            binding.historyBar.invalidate();
        }

        // The title text is set even when a logo will replace it, because the visibility checks
        // below depend on whether it is empty.
        String nameText = FocusUtil.cleanTitle(history.getVodName());
        binding.nameView.setText(nameText);

        String subtitle = getMetaText(history);
        binding.subtitleView.setText(subtitle);

        String overview = TmdbCache.getOverview(history.getVodName());
        binding.descView.setText(overview);

        // Logo handling only reloads when the key changed or the logo view is hidden or empty, so
        // staying on the same title does not flash the logo.
        String logoKey = TmdbCache.getLogo(history.getVodName());
        if (!TextUtils.isEmpty(logoKey)) {
            if (!logoKey.equals(this.logoKey) || binding.logoView.getVisibility() != View.VISIBLE || binding.logoView.getDrawable() == null) {
                this.logoKey = logoKey;
                // A locally cached logo file lets the logo replace the title at once, with no
                // delay.
                File localFile = PosterCache.findLocal(logoKey);
                if (localFile != null) {
                    binding.nameView.setVisibility(View.GONE);
                    binding.logoView.setVisibility(View.VISIBLE);
                    App.removeCallbacks(logoTask);
                    App.post(logoTask, 0L);
                } else {
                    // Without a local file the title shows until the logo arrives. INVISIBLE
                    // instead of GONE keeps its space when the title is empty.
                    binding.nameView.setVisibility(TextUtils.isEmpty(binding.nameView.getText()) ? View.INVISIBLE : View.VISIBLE);
                    binding.logoView.setVisibility(View.GONE);
                    binding.logoView.setImageDrawable(null);
                    App.removeCallbacks(logoTask);
                    App.post(logoTask, !immediate ? 200L : 0L);
                }
            }
        } else {
            // Clearing the key means a later item with a logo always counts as changed.
            this.logoKey = null;
            binding.logoView.setVisibility(View.GONE);
            binding.nameView.setVisibility(TextUtils.isEmpty(binding.nameView.getText()) ? View.INVISIBLE : View.VISIBLE);
        }
        binding.subtitleView.setVisibility(TextUtils.isEmpty(binding.subtitleView.getText()) ? View.INVISIBLE : View.VISIBLE);
        binding.descView.setVisibility(TextUtils.isEmpty(binding.descView.getText()) ? View.INVISIBLE : View.VISIBLE);

        // Any earlier hero post is removed on both paths, so a stale delayed load cannot override
        // the item just chosen.
        if (immediate) {
            App.removeCallbacks(heroTask);
            loadHero(position);
        } else {
            App.removeCallbacks(heroTask);
            App.post(heroTask, 200L);
        }
        // The update task is always re-posted 250 ms out, just after the 200 ms hero delay, so it
        // runs once after a burst of moves.
        App.removeCallbacks(updateTask);
        App.post(updateTask, 250L);
    }

    /**
     * Shows the backdrop if TmdbCache has one, otherwise a poster card. It then preloads small
     * thumbnails for two items either side, queues a metadata fetch and warms the neighbours' hero
     * images.
     */
    public final void loadHero(int position) {
        if (position < 0 || position >= this.adapter.size()) return;
        Object item = this.adapter.get(position);
        if (!(item instanceof History)) return;
        History history = (History) item;

        // A null backdrop is turned into an empty string so the single isEmpty test covers both
        // cases.
        String backdropUrl = TmdbCache.getBackdrop(history.getVodName());
        if (backdropUrl == null) backdropUrl = "";

        // The backdrop and the poster card are exclusive: one is hidden whenever the other is
        // used.
        if (!TextUtils.isEmpty(backdropUrl)) {
            binding.heroImage.load(backdropUrl, position, null);
            binding.posterCard.setVisibility(View.GONE);
        } else {
            // The history is stored as the poster view's tag before its image is loaded into that
            // view.
            binding.heroImage.reset();
            binding.posterCard.setVisibility(View.VISIBLE);
            binding.posterImage.setTag(history);
            HistoryPresenter.loadImage(history, binding.posterImage, 0, 0);
        }

        // Thumbnails are preloaded at 150 dp wide with a 2:3 ratio; at density 2.0 that is 300 x
        // 450 px. LOW priority keeps them behind the visible loads.
        int thumbW = DisplayUtil.dp2px(150);
        int thumbH = (int) (thumbW * 1.5f);
        for (int di = position - 2; di <= position + 2; di++) {
            if (di >= 0 && di < adapter.size()) {
                Object nearby = adapter.get(di);
                if (nearby instanceof History) {
                    String dpic = ((History) nearby).getVodPic();
                    if (!TextUtils.isEmpty(dpic)) {
                        // Preload failures are ignored so that one bad picture URL does not stop
                        // the rest of the loop.
                        try { Glide.with(this).load(ImageLoader.getUrl(dpic)).override(thumbW, thumbH).priority(Priority.LOW).preload(); } catch (Throwable ignored) {}
                    }
                }
            }
        }

        // Metadata is fetched for this item with a callback bound to it, so the hero can be
        // refreshed when the data arrives.
        TmdbCache.enqueueLoad(toVod(history), new HistoryCallback(this, history, 1), "home", selectedPosition);

        // Runs last, so neighbour preloads queue after this item's own requests.
        preloadAround(position);
    }

    /**
     * Clears outstanding Glide targets and the poster cache before the activity is torn down.
     */
    @Override
    public final void onDestroy() { clearRequests(); PosterCache.clear(); super.onDestroy(); }

    /**
     * Event type 3 reloads the whole history, and type 6 only redraws the progress bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onRefreshEvent(SettingEvent event) { if (event.type == 3) loadHistory(); else if (event.type == 6) binding.historyBar.invalidate(); }

    /**
     * Back first leaves delete mode; only a second press closes the screen.
     */
    @Override public final void onBackPress() { if (this.deleteMode) setDeleteMode(false); else finish(); }
}
