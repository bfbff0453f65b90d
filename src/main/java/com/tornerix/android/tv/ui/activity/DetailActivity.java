/*
 * Runs a TV detail screen for one title: it reads the site key, id, name and picture from the
 * launching intent, asks DetailViewModel to load the detail, and posts a 12-second timeout that
 * shows a minimal fallback if no detail arrives. Once a Vod reaches setDetail, the info line,
 * synopsis, hero image and logo are filled from the vod and from TmdbCache and PosterCache.
 * DetailController and the adapters report back through the listener methods with flags, episodes
 * and history. The full episode list stays in episodes, and segmentOffset with getEpisodeSpan
 * picks the page the episode grid shows, with a row of segment chips above it. dispatchKeyEvent
 * moves D-pad focus between the buttons, flags, segments and episodes, and turns the page at the
 * left and right edges of the grid. getBinding must run before initView and initEvent, because
 * both use binding without checking it.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.custom.HeroImageView;
import com.tornerix.android.tv.ui.custom.ProgressLayout;
import com.tornerix.android.tv.ui.custom.TypingDotsView;
import com.tornerix.android.tvy.R;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Assertions;
import unnamed.BaseActivity;
import unnamed.BundleFactory;
import unnamed.Check;
import unnamed.DetailController;
import unnamed.DetailListener;
import unnamed.DetailViewModel;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DispatchTask;
import unnamed.DisplayUtil;
import unnamed.EpisodeAdapter;
import unnamed.EpisodeLayout;
import unnamed.EpisodeListener;
import unnamed.ErrorReporter;
import unnamed.FlagAdapter;
import unnamed.FlagListener;
import unnamed.FlagScroller;
import unnamed.Formatter;
import unnamed.HomeViewHolder;
import unnamed.ImageLoader;
import unnamed.Loader;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;
import unnamed.PosterCache;
import unnamed.PosterRules;
import unnamed.Prefs;
import com.bumptech.glide.RequestBuilder;
import unnamed.SearchGlobals;
import unnamed.SearchPresenter;
import unnamed.SearchSession;
import unnamed.SearchState;
import unnamed.SegmentAdapter;
import unnamed.SettingEvent;
import unnamed.Settings2;
import unnamed.SiteRegistry;
import unnamed.SiteSearchDialog;
import unnamed.StringUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SynopsisDialog;
import unnamed.TextFormatter;
import unnamed.ThemeDrawables;
import unnamed.TmdbCache;
import unnamed.SiteConfig;
import unnamed.ViewBinding;
import unnamed.ViewHost;
import unnamed.DetailTmdbCallback;
import unnamed.DetailSearchResultCallback;
import unnamed.DetailClickListener;
import unnamed.DetailLongClickListener;
import unnamed.DetailRowSelectedListener;
import unnamed.LayoutChangeHandler;
import unnamed.DetailLogoTarget;
import unnamed.LayoutReadyListener;
import unnamed.DetailActivityCallback;
import unnamed.DetailLogoUrlCallback;
import unnamed.DetailPostedRunnable;
import unnamed.DetailLogoFileRunnable;

/**
 * Implements the flag, episode, detail and search-presenter listener types, so the controller and
 * the adapters call back into this one object.
 */
public class DetailActivity extends BaseActivity implements FlagListener, EpisodeListener, DetailListener, SearchPresenter {

    /**
     * Built in initView after the view model exists, because it shares the view model's
     * searchState; syncHistory reads that state and the host through it.
     */
    public DetailController presenter;
    public EpisodeAdapter episodeAdapter;
    public SegmentAdapter segmentAdapter;
    /**
     * Cached by getBinding. Several methods return early while it is still null.
     */
    public HomeViewHolder binding;
    public DetailViewModel viewModel;
    public FlagScroller flagScroller;
    /**
     * Last history applied to this screen. syncHistory compares against it to skip repeats, and
     * renderSegments reads its reverse-sort flag.
     */
    public History currentHistory;
    /**
     * Intent extras used when the loaded vod has no remarks or type name of its own.
     */
    public String defaultRemarks, defaultTypeName;
    /**
     * pendingPic is the hero URL taken over from HeroImageView.pendingUrl, or null. originPic,
     * when not empty, replaces the vod's picture in setDetail.
     */
    public String pendingPic, originPic;
    /**
     * tmdbPoster is an intent flag that lets setDetail try applyTmdbPoster. posterFetched makes
     * applyTmdbPoster replace a picture at most once.
     */
    public boolean tmdbPoster, posterFetched;
    public String vodId, vodName;
    /**
     * Created and registered on actionLayout the first time setDetail runs, so later detail loads
     * do not add more listeners.
     */
    public LayoutChangeHandler layoutListener;
    public Vod currentVod;
    /**
     * Index in episodes of the first episode on the visible page. Paging sets it to a multiple of
     * the span in use at that moment, for example 0, 24 and 48 with a span of 24.
     */
    public int segmentOffset;
    public FlagAdapter flagAdapter;
    public String siteKey;
    /**
     * isCompact is true when the vod counts as a movie. lastCompact and lastWide record the layout
     * last applied, so refreshColumnLayout can skip repeated work; lastWide starts true.
     */
    public boolean lastCompact, isCompact, lastWide = true;

    /**
     * The whole episode list of the selected flag. The episode adapter only ever holds one page of
     * it.
     */
    public List<Episode> episodes = new ArrayList<>();
    /**
     * Read from preferences once, when the activity is constructed. When true, the span drops to 6
     * and the grid to 2 columns.
     */
    public boolean episodesNarrow = Prefs.getBoolean("episodes_narrow", false);
    /**
     * Set by setDetail and cleared by scheduleTimeout. loadFallback does nothing once it is true.
     */
    public boolean detailLoaded;
    /**
     * Increases with every scheduled timeout, and each timeout's runnable is given its own value.
     */
    public int refreshToken;
    /**
     * Set to -1 or 1 when the left or right key turns the episode page.
     */
    public int focusDirection;
    /**
     * Created once in loadHeroImage and registered with TmdbCache as a waiter; onDestroy removes
     * it using the same name.
     */
    public DetailLogoUrlCallback picCallback;

    /**
     * Walks the parent chain from child upward. It returns true when child is parent itself or
     * sits below it, and false for a null child or once the chain reaches a parent that is not a
     * View.
     */
    public static boolean isDescendant(ViewGroup parent, View child) {
        if (child == null) {
            return false;
        } else if (child == parent) {
            return true;
        } else {
            ViewParent viewParent = child.getParent();
            return (viewParent instanceof View) && isDescendant(parent, (View) viewParent);
        }
    }

    /**
     * markedText goes into the "remarks" extra and folderId into "typeName". No originPic or
     * tmdbPoster extra is set here, so initView reads null and false for screens started this way.
     */
    public static void start(Activity activity, String key, String id, String name, String pic, String markedText, String folderId) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("pic", pic);
        intent.putExtra("key", key);
        intent.putExtra("id", id);
        intent.putExtra("remarks", markedText);
        intent.putExtra("typeName", folderId);
        activity.startActivity(intent);
    }

    @Override
    public final ViewBinding getBinding() {
        if (binding != null) return binding;
        View rootView = getLayoutInflater().inflate(R.layout.activity_detail, null, false);
        int id;
        missingId:
        {
            // id always holds the last id looked up, so after a break the error message names the
            // view that was missing.
            id = R.id.change;
            MaterialTextView change = (MaterialTextView) Formatter.findChildViewById(id, rootView);
            if (change == null) break missingId;
            id = R.id.desc;
            MaterialTextView desc = (MaterialTextView) Formatter.findChildViewById(id, rootView);
            if (desc == null) break missingId;
            id = R.id.detailTop;
            LinearLayoutCompat detailTop = (LinearLayoutCompat) Formatter.findChildViewById(id, rootView);
            if (detailTop == null) break missingId;
            id = R.id.episode;
            RecyclerView episode = (RecyclerView) Formatter.findChildViewById(id, rootView);
            if (episode == null) break missingId;
            id = R.id.episodeEmpty;
            LottieAnimationView episodeEmpty = (LottieAnimationView) Formatter.findChildViewById(id, rootView);
            if (episodeEmpty == null) break missingId;
            id = R.id.episodeLayout;
            LinearLayoutCompat episodeLayout = (LinearLayoutCompat) Formatter.findChildViewById(id, rootView);
            if (episodeLayout == null) break missingId;
            id = R.id.flag;
            HorizontalGridView flag = (HorizontalGridView) Formatter.findChildViewById(id, rootView);
            if (flag == null) break missingId;
            id = R.id.flagLayout;
            if ((LinearLayoutCompat) Formatter.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.heroBg;
            HeroImageView heroBg = (HeroImageView) Formatter.findChildViewById(id, rootView);
            if (heroBg == null) break missingId;
            id = R.id.heroBgUnder;
            if ((ImageView) Formatter.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.heroLogoImg;
            ImageView heroLogoImg = (ImageView) Formatter.findChildViewById(id, rootView);
            if (heroLogoImg == null) break missingId;
            id = R.id.keep;
            MaterialTextView keep = (MaterialTextView) Formatter.findChildViewById(id, rootView);
            if (keep == null) break missingId;
            id = R.id.listProgress;
            TypingDotsView listProgress = (TypingDotsView) Formatter.findChildViewById(id, rootView);
            if (listProgress == null) break missingId;
            id = R.id.listSection;
            LinearLayoutCompat listSection = (LinearLayoutCompat) Formatter.findChildViewById(id, rootView);
            if (listSection == null) break missingId;
            id = R.id.maskBottom;
            View maskBottom = Formatter.findChildViewById(id, rootView);
            if (maskBottom == null) break missingId;
            id = R.id.maskLeft;
            View maskLeft = Formatter.findChildViewById(id, rootView);
            if (maskLeft == null) break missingId;
            id = R.id.meta;
            MaterialTextView meta = (MaterialTextView) Formatter.findChildViewById(id, rootView);
            if (meta == null) break missingId;
            id = R.id.name;
            MaterialTextView name = (MaterialTextView) Formatter.findChildViewById(id, rootView);
            if (name == null) break missingId;
            id = R.id.play;
            MaterialTextView play = (MaterialTextView) Formatter.findChildViewById(id, rootView);
            if (play == null) break missingId;
            id = R.id.posterCard;
            FrameLayout posterCard = (FrameLayout) Formatter.findChildViewById(id, rootView);
            if (posterCard == null) break missingId;
            id = R.id.posterCardImg;
            AppCompatImageView posterCardImg = (AppCompatImageView) Formatter.findChildViewById(id, rootView);
            if (posterCardImg == null) break missingId;
            id = R.id.progressLayout;
            ProgressLayout progressLayout = (ProgressLayout) Formatter.findChildViewById(id, rootView);
            if (progressLayout == null) break missingId;
            id = R.id.segment;
            HorizontalGridView segment = (HorizontalGridView) Formatter.findChildViewById(id, rootView);
            if (segment == null) break missingId;
            binding = new HomeViewHolder((FrameLayout) rootView, change, desc, detailTop, episode, episodeEmpty, episodeLayout, flag,
                    heroBg, heroLogoImg, keep, listProgress, listSection, maskBottom, maskLeft, meta, name, play,
                    posterCard, posterCardImg, progressLayout, segment);
            return binding;
        }
        // Reached only through a break; the resource name of the failing id is reported and null
        // is returned.
        ErrorReporter.nullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initEvent() {
        // Each listener gets the activity and a distinct number. The play and change-source texts
        // also take long clicks. Depends on getBinding having run.
        binding.tertiaryText.setOnClickListener(new DetailClickListener(this, 0));
        binding.tertiaryText.setOnLongClickListener(new DetailLongClickListener(this, 0));
        binding.typeLabel.setOnClickListener(new DetailClickListener(this, 1));
        binding.titleText.setOnClickListener(new DetailClickListener(this, 2));
        binding.titleText.setOnLongClickListener(new DetailLongClickListener(this, 1));
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        siteKey = getIntent().getStringExtra("key");
        vodId = getIntent().getStringExtra("id");
        vodName = getIntent().getStringExtra("name");
        originPic = getIntent().getStringExtra("originPic");
        tmdbPoster = getIntent().getBooleanExtra("tmdbPoster", false);
        // Apply TMDB info that is already cached for this vod
        TmdbCache.applyImageUrl(siteKey, vodId, vodName);
        String earlyImageUrl = TmdbCache.getImageUrl(siteKey, vodId);
        if (earlyImageUrl != null) {
            TmdbCache.copyInfo(earlyImageUrl, vodName);
        }
        defaultRemarks = getIntent().getStringExtra("remarks");
        defaultTypeName = getIntent().getStringExtra("typeName");
        // State 2 is set while loading; setDetail and showFallback switch it to 1.
        binding.progressLayout.setProgressView(new TypingDotsView(this));
        binding.progressLayout.setState(2);

        // Initialize flag adapter
        binding.gridView.setItemSpacing(DisplayUtil.dp2px(10));
        // A null item animator keeps notifyDataSetChanged from running change animations on the
        // row.
        binding.gridView.setItemAnimator(null);
        binding.gridView.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ITEM);
        FlagAdapter adapter = flagAdapter = new FlagAdapter(this);
        binding.gridView.setAdapter(adapter);
        flagScroller = new FlagScroller(binding.gridView);

        flagAdapter.textBackground = R.drawable.selector_flag_line;
        flagAdapter.textColor = R.color.selector_flag_text;
        flagAdapter.textSize = 14;
        flagAdapter.paddingLeft = DisplayUtil.dp2px(8);
        flagAdapter.paddingRight = DisplayUtil.dp2px(8);

        binding.gridView.addOnChildViewHolderSelectedListener(new DetailRowSelectedListener(this, 0));

        binding.itemList.setHasFixedSize(true);
        binding.itemList.setItemAnimator(null);
        binding.itemList.setClipChildren(false);
        binding.itemList.setClipToPadding(false);
        // Starts with 8 columns; updateSegmentLayout later switches between 8 and 2.
        binding.itemList.setLayoutManager(new GridLayoutManager(this, 8));
        // The adapter gets the screen width less 48dp to size its cells.
        binding.itemList.setAdapter(episodeAdapter = new EpisodeAdapter(this, DisplayUtil.getScreenWidth(App.instance) - DisplayUtil.dp2px(48)));
        episodeAdapter.itemDrawable = R.drawable.selector_episode;
        episodeAdapter.itemTextColor = R.color.selector_flag_text;
        episodeAdapter.itemTextSize = 14;
        episodeAdapter.spacing = DisplayUtil.dp2px(8);
        episodeAdapter.setColumns(8);

        binding.secondaryGridView.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ALIGNED);
        // 16 is Gravity.CENTER_VERTICAL, so the chips sit centred in the 34dp row.
        binding.secondaryGridView.setGravity(16);
        binding.secondaryGridView.setRowHeight(DisplayUtil.dp2px(34));
        binding.secondaryGridView.setItemSpacing(DisplayUtil.dp2px(8));
        binding.secondaryGridView.setItemAnimator(null);
        binding.secondaryGridView.setAdapter(segmentAdapter = new SegmentAdapter(new DetailActivityCallback(this, 3)));
        Check.scale(binding.secondaryGridView, 1.1f);
        binding.secondaryGridView.addOnChildViewHolderSelectedListener(new DetailRowSelectedListener(this, 1));

        ViewModelProvider provider = new ViewModelProvider(this);
        // A null qualified name means a local or anonymous class, which may not be a ViewModel.
        // This repeats the check the Kotlin ViewModelProvider makes.
        KClass<DetailViewModel> kClass = JvmClassMappingKt.getKotlinClass(DetailViewModel.class);
        String canonicalName = kClass.getQualifiedName();
        if (canonicalName != null) {
            viewModel = provider.get(DetailViewModel.class);

            // Initialize shared presenter
            presenter = new DetailController(this, viewModel.searchState);

            // Both observers are tied to this activity's lifecycle, so updates stop after it is
            // destroyed.
            viewModel.result.observe(this, new DetailActivityCallback(this, 0));
            viewModel.search.observe(this, new DetailActivityCallback(this, 2));

            // Take over the pending hero image URL
            String pendingHeroUrl = HeroImageView.pendingUrl;
            HeroImageView.pendingUrl = null;
            pendingPic = !TextUtils.isEmpty(pendingHeroUrl) ? pendingHeroUrl : null;
            // Check if we already have a cached original poster
            String pendingOriginalPic = TmdbCache.getOriginalName(getVodName());
            if (!TextUtils.isEmpty(pendingOriginalPic)) {
                if (pendingHeroUrl != null) {
                    if (pendingOriginalPic != null) {
                        HeroImageView hero = binding.heroBg;
                        if (!pendingOriginalPic.equals(hero.lastUrl)) {
                            // The hero is marked locked before the hand-off image loads. The load
                            // is skipped when the hero already shows that URL.
                            hero.locked = true;
                            hero.load(pendingOriginalPic, -1, null);
                        }
                    }
                } else {
                    binding.heroBg.load(pendingOriginalPic, -1, null);
                }
            } else if (pendingPic != null) {
                String heroUrl = pendingPic;
                HeroImageView hero = binding.heroBg;
                if (!heroUrl.equals(hero.lastUrl)) {
                    hero.locked = true;
                    hero.load(heroUrl, -1, null);
                }
            } else {
                binding.heroBg.reset();
                binding.overlayLayout.setVisibility(View.VISIBLE);
                loadPoster(getVodName(), getVodPic());
            }
            // Load the hero logo overlay
            loadHeroImage();

            // The load and its timeout start together; scheduleTimeout clears detailLoaded, so the
            // load's own setDetail must come after it.
            viewModel.loadDetail(siteKey, vodId);
            scheduleTimeout();
            ThemeDrawables.applyThemeRecursive(binding.rootView);
            ThemeDrawables.setViewDrawables(binding.tertiaryText, R.drawable.selector_detail_play, 0);
            ThemeDrawables.setViewDrawables(binding.typeLabel, R.drawable.selector_detail_item, 0);
            ThemeDrawables.setViewDrawables(binding.titleText, R.drawable.selector_detail_item, 0);
        } else {
            Assertions.fail("Local and anonymous classes can not be ViewModels");
        }
    }

    // ==================== SearchPresenter implementation ====================

    @Override
    public final String getSiteKey() {
        return siteKey;
    }

    @Override
    public final String getVodId() {
        return vodId;
    }

    @Override
    public final String getVodTitle() {
        return getVodName();
    }

    /**
     * The fixed answers here and below tell the controller this is a detail screen: playback is
     * supported and switching is allowed, while search, TV mode, busy, preview and a playback
     * position of 0 are all off.
     */
    @Override
    public final boolean hasSearch() {
        return false;
    }

    @Override
    public final boolean isTvMode() {
        return false;
    }

    @Override
    public final boolean supportsPlayback() {
        return true;
    }

    @Override
    public final boolean isBusy() {
        return false;
    }

    @Override
    public final boolean isPreview() {
        return false;
    }

    @Override
    public final boolean isDetail() {
        return true;
    }

    @Override
    public final boolean canSwitch() {
        return true;
    }

    @Override
    public final boolean isClosing() {
        // True while finishing or after destruction, so late callbacks can tell the screen is
        // gone.
        return isFinishing() || isDestroyed();
    }

    @Override
    public final long getPosition() {
        return 0L;
    }

    @Override
    public final void showFlags(List<Flag> flags) {
        binding.typingDots.setVisibility(View.GONE);
        binding.buttonLayout.setVisibility(View.VISIBLE);
        FlagAdapter adapter = flagAdapter;
        ArrayList<Flag> items = adapter.items;
        items.clear();
        items.addAll(flags);
        adapter.selectedPosition = adapter.findSelectedIndex();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void renderEpisodes(List<Episode> episodeList) {
        SpiderDebug.log("EpFlash", "renderEpisodes size=%d", episodeList == null ? -1 : episodeList.size());
        episodes = episodeList;
        updateEpisodeEmpty(episodeList == null || episodeList.isEmpty());
        updateSegmentOffset();
        renderSegments();
        renderEpisodePage();
    }

    @Override
    public final void setTitle(String title) {
        binding.secondaryText.setText(TextFormatter.format(title));
    }

    @Override
    public final void setSubtitle(String subtitle) {
        binding.subtitleText.setText(subtitle);
    }

    @Override
    public final String getPic() {
        // Before any detail has loaded, the intent picture is used.
        return currentVod == null ? getVodPic() : currentVod.getPic();
    }

    @Override
    public final String getRemarks() {
        // Empty until a detail loads; syncHistory passes whether this is empty to Flag.find.
        return currentVod == null ? "" : currentVod.getRemarks();
    }

    @Override
    public final void setHistory(History history) {
        currentHistory = history;
        if (history != null) {
            flagAdapter.selectFlag(history.getFlag());
            Episode episode = history.getEpisode();
            for (Episode item : episodeAdapter.items) item.setSelected(item.equals(episode));
            episodeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showFallback() {
        binding.typingDots.setVisibility(View.GONE);
        binding.buttonLayout.setVisibility(View.VISIBLE);
        binding.progressLayout.setState(1);
        Vod fallback = new Vod();
        fallback.setName(getVodName());
        fallback.setPic(getIntent().getStringExtra("pic"));
        setDetail(fallback);
    }

    public final void setDetail(Vod vod) {
        // Marking the detail as loaded first makes a pending timeout's loadFallback do nothing.
        detailLoaded = true;
        SpiderDebug.log("EpFlash", "setDetail name=%s flags=%d", vod.getName(), vod.getFlags() == null ? -1 : vod.getFlags().size());
        currentVod = vod;
        if (!TextUtils.isEmpty(originPic)) vod.setPic(originPic);
        // Copy cached info to the vod name when it differs from the cached image url
        String prevImageUrl = TmdbCache.getImageUrl(siteKey, vodId);
        String currentName = vod.getName();
        if (prevImageUrl != null && !TextUtils.isEmpty(currentName) && !currentName.equals(prevImageUrl)) {
            TmdbCache.copyInfo(prevImageUrl, currentName);
            TmdbCache.applyImageUrl(siteKey, vodId, currentName);
        }
        // The TMDB poster is tried only when no origin picture was passed and the intent asked for
        // it.
        if (TextUtils.isEmpty(originPic) && tmdbPoster) applyTmdbPoster(vod);
        binding.progressLayout.setState(1);
        binding.secondaryText.setText(TextFormatter.format(vod.getName()));
        // Builds "year · remarks · area". For example, year 2021, remarks X and area Y give "2021
        // · X · Y"; without a year the line is "X · Y".
        StringBuilder info = new StringBuilder();
        String year = vod.getYear();
        // The year falls back to the cached release date. The area comes from TmdbCache.getYear,
        // then the intent type name, then the vod's type name.
        if (TextUtils.isEmpty(year)) year = TmdbCache.getReleaseDate(vod.getName());
        if (!TextUtils.isEmpty(year)) info.append(year);
        String area = TmdbCache.getYear(vod.getName());
        if (TextUtils.isEmpty(area)) {
            area = defaultTypeName;
            if (TextUtils.isEmpty(area)) { area = vod.getTypeName(); if (TextUtils.isEmpty(area)) area = ""; }
        }
        String remarks = vod.getRemarks();
        if (TextUtils.isEmpty(remarks)) { remarks = defaultRemarks; if (remarks == null) remarks = ""; }
        // mediaType holds TmdbCache.getEpisodeInfo and mediaTypeStr holds TmdbCache.getMediaType.
        String mediaType = TmdbCache.getEpisodeInfo(vod.getName());
        String mediaTypeStr = TmdbCache.getMediaType(vod.getName());
        boolean isSeries = isSeriesRemarks(vod);
        // A cached media type of "movie" takes the first branch only when the remarks hold a
        // series keyword; any other media type always takes it. A series keyword keeps the remarks
        // as they are, while the movie case gets a fixed label.
        if ("movie".equals(TmdbCache.getMediaType(vod.getName())) ? isSeriesRemarks(vod) : true) {
            if (!isSeries) {
                if (remarks.contains("完结")) {
                    // Finished remarks become the fixed strings wrapped around the cached count
                    // from TmdbCache.getLogoUrl. Failing that, they use the episode info when it
                    // holds the marker, and otherwise a fixed series label.
                    String episodeCnt = TmdbCache.getLogoUrl(vod.getName());
                    if (!TextUtils.isEmpty(episodeCnt)) remarks = StringUtil.join("全", episodeCnt, "集");
                    else if (!TextUtils.isEmpty(mediaType) && mediaType.contains("全")) remarks = mediaType;
                    else remarks = "剧集";
                } else {
                    // Episode info replaces the remarks when it holds the marker, or when the
                    // media type is "tv" and the info is not empty.
                    if ((!TextUtils.isEmpty(mediaType) && mediaType.contains("全")) || ("tv".equals(mediaTypeStr) && !TextUtils.isEmpty(mediaType))) remarks = mediaType;
                    else remarks = "剧集";
                }
            }
        } else {
            remarks = "电影";
        }
        info.append(info.length() > 0 ? " · " : "");
        info.append(remarks);
        if (!TextUtils.isEmpty(area)) { info.append(" · "); info.append(area); }
        binding.primaryText.setText(info.toString());
        Site siteInfo = SiteRegistry.shared.getSite(siteKey);
        String siteName = siteInfo.getName();
        // The change-source button shows the site name, or play_change when that name is empty.
        binding.titleText.setText(TextUtils.isEmpty(siteName) ? getString(R.string.play_change) : siteName);
        String synopsis = vod.getContent();
        String tmdbContent = TmdbCache.getOverview(vod.getName());
        // needFetch is true when TMDB has no overview and the vod's own synopsis is empty or holds
        // the placeholder marker. The synopsis is then set to the empty TMDB text until the
        // callback fills it.
        boolean needFetch = TextUtils.isEmpty(tmdbContent) && (TextUtils.isEmpty(synopsis) || synopsis.contains("暂无"));
        if (!TextUtils.isEmpty(tmdbContent) || needFetch) {
            synopsis = tmdbContent;
        }
        // The callback is given needFetch, so it knows whether it still has to fill the synopsis.
        if (needFetch || tmdbPoster) {
            TmdbCache.enqueueLoad(vod, new DetailTmdbCallback(this, needFetch), "home", -1);
        }
        binding.subtitleText.setText(synopsis);
        // Empty texts become INVISIBLE rather than GONE, so they keep their space in the layout.
        binding.secondaryText.setVisibility(TextUtils.isEmpty(binding.secondaryText.getText()) ? View.INVISIBLE : View.VISIBLE);
        binding.primaryText.setVisibility(TextUtils.isEmpty(binding.primaryText.getText()) ? View.INVISIBLE : View.VISIBLE);
        binding.subtitleText.setVisibility(TextUtils.isEmpty(binding.subtitleText.getText()) ? View.INVISIBLE : View.VISIBLE);
        updateKeepState();
        // Load from cache right away if the original poster url is known
        String loadedUrl = TmdbCache.getOriginalName(vod.getName());
        if (!TextUtils.isEmpty(loadedUrl)) {
            binding.heroBg.load(loadedUrl, -1, null);
            binding.overlayLayout.setVisibility(View.GONE);
            pendingPic = null;
        } else if (pendingPic != null) {
            binding.overlayLayout.setVisibility(View.VISIBLE);
            loadPoster(vod.getName(), vod.getPic());
        } else {
            binding.heroBg.reset();
            binding.overlayLayout.setVisibility(View.VISIBLE);
            loadPoster(vod.getName(), vod.getPic());
        }
        loadHeroImage();
        // True exactly when the media type is "movie" and the remarks hold no series keyword, the
        // same case that got the movie label. Compact layouts push the info block 160dp down
        // instead of 40dp.
        isCompact = !("movie".equals(TmdbCache.getMediaType(vod.getName())) ? isSeriesRemarks(vod) : true);
        ViewGroup.MarginLayoutParams actionParams = (ViewGroup.MarginLayoutParams) binding.infoLayout.getLayoutParams();
        int newMarginTop = DisplayUtil.dp2px(isCompact ? 160 : 40);
        actionParams.topMargin = newMarginTop;
        binding.infoLayout.setLayoutParams(actionParams);
        updateSegmentLayout();
        if (layoutListener == null) {
            layoutListener = new LayoutChangeHandler(this, 1);
            binding.actionLayout.addOnLayoutChangeListener(layoutListener);
        }
        // Runs after the margin, span and rows are set, so the hero margin and the column layout
        // see the final sizes before focus goes to the play button.
        updateHeroMargin();
        refreshColumnLayout();
        binding.tertiaryText.requestFocus();
        ThemeDrawables.applyThemeRecursive(binding.rootView);
    }

    /**
     * Only used in compact layout. It shrinks the 160dp top margin by how far the logo is taller
     * than 72dp, plus how far the episode grid ends below the screen, but never below 40dp. For
     * example, a logo 28dp too tall and a grid 50dp too low give 160 - 78 = 82dp.
     */
    public final void updateHeroMargin() {
        if (binding == null || !isCompact) return;
        int heroH = binding.heroImage.getLayoutParams().height;
        int extraShift = 0;
        // A layout constant as the height, which is negative, gives a shift of 0 here.
        int shift = Math.max(0, heroH - DisplayUtil.dp2px(72));
        int screenH = binding.rootView.getHeight();
        View itemListView = binding.itemList;
        int itemListBottom = itemListView.getBottom();
        FrameLayout rootView = binding == null ? null : binding.rootView;
        ViewParent candidate = itemListView.getParent();
        // Adds each ancestor's top up to the root, so itemListBottom is measured in root
        // coordinates.
        while (candidate instanceof View && candidate != rootView) {
            View parentView = (View) candidate;
            itemListBottom += parentView.getTop();
            candidate = parentView.getParent();
        }
        if (screenH > 0 && itemListBottom > screenH) {
            extraShift = itemListBottom - screenH;
        }
        shift += extraShift;
        // With no shift the margin set in setDetail stays as it is.
        if (shift != 0) {
            ViewGroup.MarginLayoutParams actionP = (ViewGroup.MarginLayoutParams) binding.infoLayout.getLayoutParams();
            int l = Math.max(DisplayUtil.dp2px(40), DisplayUtil.dp2px(160) - shift);
            if (actionP.topMargin != l) {
                actionP.topMargin = l;
                binding.infoLayout.setLayoutParams(actionP);
            }
        }
    }

    /**
     * Does nothing with no episodes or when the wide flag and the compact state match the last
     * applied pair. Otherwise it relays out the full list and rebuilds the chips. onResume calls
     * it too, so a changed Formatter.compactState result is applied on return.
     */
    public final void refreshColumnLayout() {
        if (episodes == null || episodes.isEmpty()) return;
        boolean wide = !isCompact;
        boolean compact = Formatter.compactState(wide);
        if (compact == lastCompact && wide == lastWide) return;
        lastCompact = compact;
        lastWide = wide;
        // The adapter's compact field receives the wide value, as it does in renderEpisodePage.
        episodeAdapter.compact = wide;
        EpisodeLayout.applyLayout(episodes, wide);
        episodeAdapter.notifyDataSetChanged();
        renderSegments();
    }

    /**
     * The callbacks this screen has no use for are left empty; among them only onToast acts.
     */
    @Override public final void onVisibility(boolean visible) {}

    @Override public final void onLoading(boolean loading) {}

    @Override public final void onPlaying(boolean playing) {}

    @Override public final void onProgress(long position) {}

    @Override public final void onKeyword(String keyword) {}

    @Override public final void onMessage(String message) {}

    @Override public final void onStatus(String status) {}

    @Override
    public final void onToast(String msg) {
        Loader.toast(msg);
    }

    @Override public final void onReset() {}

    @Override public final void onRefresh() {}

    @Override public final void onLoadStart() {}

    @Override public final void onLoadEnd() {}

    @Override public final void onDismissed() {}

    @Override public final void onResult(Result result, boolean success) {}

    /**
     * Opens the synopsis dialog with the text shown now. It needs a loaded vod, and it does
     * nothing while such a dialog is already among the fragments.
     */
    public final void showSearchDialog() {
        if (currentVod == null) return;
        String synopsis = binding.subtitleText.getText().toString();
        for (Fragment opt : getSupportFragmentManager().getFragments()) {
            if (opt instanceof SynopsisDialog) return;
        }
        new SynopsisDialog(currentVod, synopsis).show(getSupportFragmentManager());
    }

    /**
     * Empties all three adapters, clears the flag selection to -1, and shows the typing dots in
     * place of the button row; onError uses it.
     */
    public final void clearEpisodes() {
        FlagAdapter flags = flagAdapter;
        flags.items.clear();
        flags.selectedPosition = -1;
        flags.notifyDataSetChanged();
        EpisodeAdapter episodeItems = episodeAdapter;
        episodeItems.items.clear();
        episodeItems.notifyDataSetChanged();
        SegmentAdapter segments = segmentAdapter;
        ((ArrayList) segments.items).clear();
        segments.notifyDataSetChanged();
        binding.buttonLayout.setVisibility(View.INVISIBLE);
        binding.typingDots.setVisibility(View.VISIBLE);
    }

    @Override
    public final String getHistoryKey() {
        // Joins the site key, vod id and config cid with "@@@", for example "s1@@@42@@@7". History
        // and Keep entries are looked up by this key.
        return siteKey + "@@@" + vodId + "@@@" + SiteConfig.getCid();
    }

    public final String getVodName() {
        // Read from the intent each time. onVodChanged and applyVod never change "name", so this
        // stays the first title, while "pic" does change.
        return getIntent().getStringExtra("name");
    }

    public final String getVodPic() {
        return getIntent().getStringExtra("pic");
    }

    // region Load detail

    public final void syncHistory(History latestHistory) {
        if (presenter == null || currentVod == null) return;
        if (isFinishing() || isDestroyed()) return;
        History history = latestHistory != null ? latestHistory : History.find(getHistoryKey());
        if (history == null) return;
        if (!getHistoryKey().equals(history.getKey())) return;
        // Nothing to do when flag and episode are unchanged
        if (currentHistory != null
                && TextUtils.equals(currentHistory.getVodFlag(), history.getVodFlag())
                && TextUtils.equals(currentHistory.getVodRemarks(), history.getVodRemarks())) return;
        currentHistory = history;
        DetailController ctrl = presenter;
        SearchState state = (SearchState) ctrl.state;
        SearchPresenter host = (SearchPresenter) ctrl.host;
        if (!state.isLoaded()) return;
        state.history = history;
        // Gives up when the controller has no flag matching the history's flag. Otherwise it
        // rewinds to page 0 and marks that flag as selected in every flag.
        Flag flag = ctrl.findSameFlag(history.getFlag());
        if (flag == null) return;
        state.page = 0;
        for (Flag item : (ArrayList<Flag>) state.flags) item.setSelected(flag);
        // The episode is looked up by the saved remarks. The second argument is whether this
        // screen's vod remarks are empty.
        Episode episode = TextUtils.isEmpty(history.getVodRemarks()) ? null : flag.find(history.getVodRemarks(), host.getRemarks().isEmpty());
        if (episode != null) flag.toggle(true, episode);
        // Replays the flag, the episode list, the selected episode and the finish call through the
        // host, in that order.
        host.onFlagLoad(flag);
        host.renderEpisodes(flag.getEpisodes());
        if (episode != null) host.onEpisodeSelected(episode);
        host.onFinish(false);
    }

    /**
     * A locally cached poster loads straight from disk, with Glide's disk cache off because the
     * file is already local, center-cropped into the poster card. Otherwise ImageLoader gets the
     * name, the remote picture and the first cached TMDB title.
     */
    public final void loadPoster(String name, String remotePic) {
        File cachedPoster = PosterCache.findLocal2(remotePic);
        if (cachedPoster != null) {
            // Load straight from the local poster file
            RequestBuilder request = (RequestBuilder) Glide.with(App.instance).load(cachedPoster)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            ((RequestBuilder) request.centerCrop()).into(binding.closeIcon);
        } else {
            ImageLoader.load(name, remotePic, TmdbCache.getFirstTitle(name), binding.closeIcon, 0, 0, true, 12.0f);
        }
    }

    @Override
    public final void onItems(ArrayList<Vod> list) {}

    // endregion

    // region SearchPresenter host methods

    @Override
    public final void onDetail(Vod vod, History history) {
        // The history argument is not used; only the vod is rendered.
        setDetail(vod);
    }

    @Override
    public final void renderEpisodes(List<Episode> episodeList, boolean jumpTop) {
        episodes = episodeList;
        updateSegmentOffset();
        renderSegments();
        renderEpisodePage();
    }

    @Override
    public final void onEpisodeSelected(Episode selectedEpisode) {
        int absoluteIndex = episodes == null ? -1 : episodes.indexOf(selectedEpisode);
        if (absoluteIndex >= 0 && episodes.size() > getEpisodeSpan()) {
            int targetOffset = (absoluteIndex / getEpisodeSpan()) * getEpisodeSpan();
            if (targetOffset != segmentOffset) {
                segmentOffset = targetOffset;
                renderSegments();
                renderEpisodePage();
            }
        }
        for (Episode item : episodeAdapter.items) item.setSelected(item.equals(selectedEpisode));
        episodeAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onEpisodeClick(Episode episode) {
        presenter.selectEpisode(true, episode);
        saveHistoryAndPlay(episode);
    }

    @Override
    public final void onEpisodeAction(Episode episode) {}

    @Override
    public final void onFlagChange(Flag flag) {
        presenter.selectFlag(flag);
    }

    @Override
    public final void onFlagSelected(Flag flag) {}

    @Override
    public final void onFlagLoad(Flag flag) {
        // Posted to the flag row's queue, so it runs after work already queued on that view.
        binding.gridView.post(new DispatchTask(this, flag, 19));
    }

    @Override
    public final void onSiteChanged(Site site) {
        // Reloads with the new site's key and the current id; unlike onLoadDetail it does not
        // schedule a timeout.
        viewModel.loadDetail(site.getKey(), vodId);
    }

    @Override
    public final void onLoadDetail(String key, String id) {
        viewModel.loadDetail(key, id);
        scheduleTimeout();
    }

    @Override
    public final void onResults(ArrayList<Vod> list, String error) {
        DetailViewModel vm = viewModel;
        DetailController ctrl = presenter;
        // Hands search results and any error to the view model, with a callback bound to the
        // controller.
        vm.loadPage(list, error, true, new DetailSearchResultCallback(ctrl, 16));
    }

    @Override
    public final void onPlayerResult(Result result, boolean hasNext, long progress, History history, Episode curEpisode) {}

    @Override
    public final void onPlayerSave(Result result, History history, Episode episode) {}

    @Override
    public final void onVodChanged(Vod vod) {
        String oldSiteKey = siteKey;
        String oldId = vodId;
        getIntent().putExtra("key", vod.getSiteKey());
        getIntent().putExtra("id", vod.getId());
        getIntent().putExtra("pic", vod.getPic());
        siteKey = vod.getSiteKey();
        vodId = vod.getId();
        // Move search session from old key to new key
        String key = SearchGlobals.currentKey;
        String newKey = siteKey;
        String newId = vodId;
        // The saved search session moves from "oldKey@@oldId" to "newKey@@newId" only when all
        // four parts are known and the comparison finds a change.
        if (oldSiteKey != null && oldId != null && newKey != null && newId != null
                && !StringUtil.replaceAll(oldSiteKey, "@@", oldId).equals(newKey + "@@" + newId)) {
            Map<String, SearchSession> map = SearchGlobals.snapshots;
            SearchSession session = map.remove(oldSiteKey + "@@" + oldId);
            if (session != null) map.put(newKey + "@@" + newId, session);
        }
        // The cached info is registered under the new site key and id.
        TmdbCache.applyImageUrl(siteKey, vodId, vod.getName());
    }

    @Override
    public final void onSwitchSite(Vod vod) {
        Loader.toast(getString(R.string.play_switch_site, vod.getSiteName()));
    }

    @Override
    public final void onFinish(boolean fromSearchStatus) {}

    @Override
    public final void onError(String msg) {
        // A failed load clears the flags, episodes and chips and shows the typing dots.
        clearEpisodes();
    }

    @Override
    public final void onFilterChange(Object filter) {}

    // endregion

    public final void saveHistoryAndPlay(Episode selectedEpisode) {
        if (presenter == null || episodeAdapter.items.size() == 0) return;
        int index = flagAdapter.findSelectedIndex();
        Flag currentFlag = (Flag) flagAdapter.items.get(index == -1 ? 0 : index);
        if (currentFlag == null || TextUtils.isEmpty(currentFlag.getFlag())) return;
        if (selectedEpisode == null || TextUtils.isEmpty(selectedEpisode.getUrl())) return;
        History playHistory = History.find(getHistoryKey());
        // A new history is keyed for this title. An existing one goes back to position 0 when the
        // episode name differs, ignoring case, so a different episode starts from the beginning.
        if (playHistory == null) {
            playHistory = new History();
            playHistory.setKey(getHistoryKey());
        } else if (!selectedEpisode.getName().equalsIgnoreCase(playHistory.getVodRemarks())) {
            playHistory.setPosition(0L);
        }
        playHistory.setVodPic(getVodPic());
        playHistory.setVodName(currentVod == null ? getVodName() : currentVod.getName());
        playHistory.setVodFlag(currentFlag.getFlag());
        playHistory.setEpisodeUrl(selectedEpisode.getUrl());
        playHistory.setVodRemarks(selectedEpisode.getName());
        // The record is saved under the config cid before the player starts, so the player can
        // find it by the same key.
        playHistory.save(SiteConfig.getCid());
        VideoActivity.start(this, siteKey, vodId, playHistory.getVodName(), getVodPic(), null, false, true, false);
    }

    /**
     * Short lists stay at offset 0. Otherwise the offset jumps to the page of the first selected
     * episode: with a span of 6, index 13 gives 12. With nothing selected the offset is left
     * unchanged.
     */
    public final void updateSegmentOffset() {
        if (episodes == null || episodes.isEmpty()) return;
        if (episodes.size() <= getEpisodeSpan()) {
            segmentOffset = 0;
            return;
        }
        for (int i = 0; i < episodes.size(); i++) {
            if (episodes.get(i).isSelected()) {
                segmentOffset = (i / getEpisodeSpan()) * getEpisodeSpan();
                return;
            }
        }
    }

    /**
     * The chips start with the control chips: columns, compact/original and order when wide, and
     * only the last two when compact. Page ranges follow, and only when the list is longer than
     * one span.
     */
    public final void renderSegments() {
        int count = episodes == null ? 0 : episodes.size();
        boolean needSegment = count > getEpisodeSpan();
        binding.secondaryGridView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        List<String> items = new ArrayList<>();

        if (!isCompact) {
            items.add(getString(episodesNarrow ? R.string.play_columns_narrow : R.string.play_columns_wide));
        }
        items.add(getString(Formatter.compactState(!isCompact) ? R.string.play_compact : R.string.play_original));
        boolean isRevSort = currentHistory != null && currentHistory.isRevSort();
        items.add(getString(isRevSort ? R.string.play_reverse : R.string.play_order));

        boolean sorted = currentHistory != null && currentHistory.isRevSort();
        if (needSegment) {
            // Forward ranges for 50 episodes and a span of 24 read "1-24", "25-48", "49-50".
            // Reversed they read "50-27", "26-3", "2-1", because start2 is held at 1 or more.
            for (int start = 0; start < count; start += getEpisodeSpan()) {
                if (sorted) {
                    int end = count - start;
                    int start2 = Math.max(end - getEpisodeSpan() + 1, 1);
                    items.add(end + "-" + start2);
                } else {
                    int end = Math.min(start + getEpisodeSpan(), count);
                    items.add((start + 1) + "-" + end);
                }
            }
        }

        ArrayList segmentItems = (ArrayList) segmentAdapter.items;
        segmentItems.clear();
        segmentItems.addAll(items);
        segmentAdapter.notifyDataSetChanged();
        // Reverse order selects the order chip, at index 1 compact or 2 wide. Otherwise the page
        // index is shifted past the control chips: a wide layout at offset 24 with a span of 24
        // selects 1 + 3 = 4. -1 means no chip is selected.
        int colCount = isCompact ? 2 : 3;
        int selectedPosition = sorted ? (isCompact ? 1 : 2)
                : needSegment ? (segmentOffset / getEpisodeSpan()) + colCount : -1;

        segmentAdapter.setSelectedIndex(selectedPosition);
        // The row only scrolls while it is not focused, so it does not jump under the user.
        if (selectedPosition >= 0 && !binding.secondaryGridView.hasFocus()) {
            binding.secondaryGridView.scrollToPosition(selectedPosition);
        }
    }

    /**
     * Holds the offset inside the list: 50 episodes with a span of 24 and offset 60 give
     * lastPageIndex 2, so the offset becomes 48 and the page is 48 to 49. The page is a subList of
     * episodes.
     */
    public final void renderEpisodePage() {
        if (episodes == null || episodes.isEmpty()) return;
        if (segmentOffset < 0) segmentOffset = 0;
        if (segmentOffset >= episodes.size()) {
            int lastPageIndex = (episodes.size() - 1) / getEpisodeSpan();
            segmentOffset = Math.max(0, lastPageIndex * getEpisodeSpan());
        }
        int end = Math.min(segmentOffset + getEpisodeSpan(), episodes.size());
        List<Episode> page = episodes.subList(segmentOffset, end);
        episodeAdapter.compact = !isCompact;
        episodeAdapter.setItems(page);
        updateSegmentLayout();
        // Records the layout just applied, so refreshColumnLayout sees nothing left to do.
        lastCompact = Formatter.compactState(lastWide = !isCompact);
        binding.itemList.scrollToPosition(0);
    }

    /**
     * 6 episodes per page in compact or narrow mode, otherwise 24; paging and chip ranges all
     * depend on this.
     */
    public final int getEpisodeSpan() {
        return isCompact || episodesNarrow ? 6 : 24;
    }

    /**
     * Sets the grid to 8 columns, or 2 when compact or narrow. Full pages get span/columns rows,
     * which is 3 either way; shorter lists get ceil(count/columns), at least 1. For example, 10
     * episodes on 8 columns give 2 rows of 38dp, so 76dp.
     */
    public final void updateSegmentLayout() {
        int itemCount = 8;
        if (isCompact || episodesNarrow) {
            itemCount = 2;
        }
        int count = episodes == null ? 0 : episodes.size();
        int rowCount;
        if (count > getEpisodeSpan()) {
            rowCount = getEpisodeSpan() / itemCount;
        } else {
            int visibleCount = Math.min(count, getEpisodeSpan());
            rowCount = Math.max(1, (int) Math.ceil((double) visibleCount / itemCount));
        }

        ViewGroup.LayoutParams params = binding.itemList.getLayoutParams();
        // -1 is MATCH_PARENT.
        params.width = -1;
        params.height = DisplayUtil.dp2px(38) * rowCount;
        binding.itemList.setLayoutParams(params);

        ((GridLayoutManager) binding.itemList.getLayoutManager()).setSpanCount(itemCount);
        episodeAdapter.setColumns(itemCount);
    }

    public final void updateKeepState() {
        // The keep icon and the label's selected state follow whether a Keep entry exists under
        // the history key.
        boolean keep = Keep.find(getHistoryKey()) != null;
        binding.typeLabel.setCompoundDrawablesWithIntrinsicBounds(keep ? R.drawable.ic_detail_keep_on : R.drawable.ic_detail_keep_off, 0, 0, 0);
        binding.typeLabel.setSelected(keep);
    }

    /**
     * Positions past the current page are ignored. The pre-draw listener runs once the scrolled
     * item has been laid out.
     */
    public final void scrollToEpisode(int position) {
        if (position < 0 || position >= episodeAdapter.items.size()) return;
        binding.itemList.scrollToPosition(position);
        binding.itemList.getViewTreeObserver().addOnPreDrawListener(new LayoutReadyListener(this, position, 0));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Up from the grid's first row goes to the chips if they are visible, else to the
            // flags. Up from the chips goes to the flags, and up from the flags goes to the play
            // button. On the top buttons the key is consumed, so focus stays there.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (isDescendant(binding.itemList, getCurrentFocus())) {
                    int localIndex = binding.itemList.getChildAdapterPosition(binding.itemList.findFocus());
                    // Only leave the list from its first row
                    if (localIndex >= 0 && localIndex < episodeAdapter.columns) {
                        if (binding.secondaryGridView.getVisibility() == View.VISIBLE) {
                            focusSegment();
                            return true;
                        }
                        focusFlag();
                        return true;
                    }
                }
                if (isDescendant(binding.secondaryGridView, getCurrentFocus())) {
                    focusFlag();
                    return true;
                }
                if (isDescendant(binding.gridView, getCurrentFocus())) {
                    return binding.tertiaryText.requestFocus();
                }
                if (getCurrentFocus() == binding.tertiaryText || getCurrentFocus() == binding.typeLabel || getCurrentFocus() == binding.titleText) {
                    return true;
                }
            }
            // Down from the top buttons goes to the flags. From the flags it goes to the chips
            // when visible, else to the selected episode; from the chips it goes to the selected
            // episode.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (getCurrentFocus() == binding.tertiaryText || getCurrentFocus() == binding.typeLabel) {
                    focusFlag();
                    return true;
                }
                if (getCurrentFocus() == binding.titleText) {
                    focusFlag();
                    return true;
                }
                if (isDescendant(binding.gridView, getCurrentFocus())) {
                    if (binding.secondaryGridView.getVisibility() == View.VISIBLE) {
                        focusSegment();
                        return true;
                    }
                    focusSelectedEpisode();
                    return true;
                }
                if (isDescendant(binding.secondaryGridView, getCurrentFocus())) {
                    focusSelectedEpisode();
                    return true;
                }
            }
            // Left from play moves to the change-source button. Left from the grid's first column
            // turns to the previous page and lands on the same row's last column.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (getCurrentFocus() == binding.tertiaryText) {
                    return binding.titleText.requestFocus();
                }
                if (isDescendant(binding.itemList, getCurrentFocus()) && episodes != null) {
                    int localIndex = binding.itemList.getChildAdapterPosition(binding.itemList.findFocus());
                    int columnCount = episodeAdapter.columns;
                    if (localIndex >= 0 && columnCount > 0 && localIndex % columnCount == 0) {
                        // On the first page the key is consumed, so focus does not leave the grid.
                        if (segmentOffset <= 0) return true;
                        int localRow = localIndex / columnCount;
                        int prevOffset = segmentOffset;
                        selectSegment(prevOffset / getEpisodeSpan() - 1);
                        int newSegment = segmentOffset / getEpisodeSpan();
                        // The chip index is the new page plus the control chip count, 2 compact or
                        // 3 wide.
                        int selectIdx = isCompact ? newSegment + 2 : newSegment + 3;
                        binding.secondaryGridView.setSelectedPosition(selectIdx);
                        focusDirection = -1;
                        int lastCol = columnCount - 1;
                        int maxIdx = episodeAdapter.items.size() - 1;
                        // Example with 8 columns and a span of 24 at offset 24: focus at 16 (row
                        // 2, column 0) turns to offset 0 and targets 2*8+7 = 23, capped by the new
                        // page's last index.
                        int targetIdx = localRow * columnCount + lastCol;
                        scrollToEpisode(Math.min(targetIdx, maxIdx));
                        return true;
                    }
                }
            }
            // Right from the change-source button goes to play. Right from the grid's last column
            // or last item turns to the next page and lands on column 0 of the same row, moved up
            // to the page's last row when the page is shorter.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (getCurrentFocus() == binding.titleText) {
                    return binding.tertiaryText.requestFocus();
                }
                if (isDescendant(binding.itemList, getCurrentFocus()) && episodes != null) {
                    int localIndex = binding.itemList.getChildAdapterPosition(binding.itemList.findFocus());
                    int columnCount = episodeAdapter.columns;
                    if (localIndex >= 0 && columnCount > 0) {
                        boolean atColLast = localIndex % columnCount == columnCount - 1;
                        boolean atListLast = localIndex + 1 >= episodeAdapter.items.size();
                        if (atColLast || atListLast) {
                            int nextOffset = segmentOffset + getEpisodeSpan();
                            // With no further page the key is consumed and focus stays.
                            if (nextOffset >= episodes.size()) return true;
                            int currentRow = localIndex / columnCount;
                            selectSegment(segmentOffset / getEpisodeSpan() + 1);
                            int newSegment = segmentOffset / getEpisodeSpan();
                            int selectIdx = isCompact ? newSegment + 2 : newSegment + 3;
                            binding.secondaryGridView.setSelectedPosition(selectIdx);
                            focusDirection = 1;
                            int endSeg = Math.min(segmentOffset + getEpisodeSpan(), episodes.size());
                            int rowCount = endSeg - segmentOffset;
                            int lastRow = (rowCount - 1) / columnCount;
                            // Example: 30 episodes, 8 columns, focus at 23 on page 0: the new page
                            // has 6 items, its last row is (6-1)/8 = 0, so focus targets index 0.
                            int targetRow = Math.min(currentRow, lastRow);
                            int g = targetRow * columnCount;
                            scrollToEpisode(g);
                            return true;
                        }
                    }
                }
            }
        }
        // Releasing up on the keep label opens the synopsis dialog; its press was already consumed
        // above.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && getCurrentFocus() == binding.typeLabel) {
            showSearchDialog();
            return true;
        }
        if (BundleFactory.isSearchKey(event)) {
            showSearchDialog();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Falls back to the first flag when none is selected or the index is out of range, then posts
     * follow-up work with that index on the row's queue.
     */
    public final void focusFlag() {
        int flagIndex = flagAdapter.findSelectedIndex();
        if (flagIndex < 0 || flagIndex >= flagAdapter.items.size()) flagIndex = 0;
        binding.gridView.setSelectedPosition(flagIndex);
        binding.gridView.post(new DetailPostedRunnable(this, flagIndex, 3));
    }

    public final void focusSegment() {
        // Falls back to chip 0 when nothing valid is selected.
        int index = segmentAdapter.selectedIndex;
        if (index < 0 || index >= segmentAdapter.items.size()) index = 0;
        binding.secondaryGridView.setSelectedPosition(index);
        binding.secondaryGridView.post(new DetailPostedRunnable(this, index, 0));
    }

    /**
     * Does nothing when the list fits on one page. A negative index gives a negative offset, which
     * renderEpisodePage clamps to 0.
     */
    public final void selectSegment(int segmentIndex) {
        if (episodes == null || episodes.size() <= getEpisodeSpan()) return;
        segmentOffset = segmentIndex * getEpisodeSpan();
        segmentAdapter.setSelectedIndex(isCompact ? segmentIndex + 2 : segmentIndex + 3);
        renderEpisodePage();
    }

    /**
     * Uses the first selected episode on the current page, or 0 when none is selected.
     */
    public final void focusSelectedEpisode() {
        int selectedIndex = -1;
        for (int i = 0; i < episodeAdapter.items.size(); i++) {
            if (episodeAdapter.items.get(i).isSelected()) {
                selectedIndex = i;
                break;
            }
        }
        int scrollTo = selectedIndex >= 0 && selectedIndex < episodeAdapter.items.size() ? selectedIndex : 0;
        binding.itemList.scrollToPosition(scrollTo);
        binding.itemList.post(new DetailPostedRunnable(this, scrollTo, 2));
    }

    public final void showPlayerChooser() {
        String imageUrl = TmdbCache.getImageUrl(siteKey, vodId);
        String searchTitle = TextUtils.isEmpty(imageUrl) ? vodName : imageUrl;
        boolean hasSession;
        if (siteKey != null && vodId != null) {
            Map<String, SearchSession> sessions = SearchGlobals.snapshots;
            hasSession = sessions.containsKey(siteKey + "@@" + vodId);
        } else {
            hasSession = false;
        }
        SiteSearchDialog.showSearch(this, searchTitle, false, null, hasSession ? siteKey : null, vodId, false, new DetailActivityCallback(this, 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SettingEvent event) {
        if (event.type == 4) {
            updateKeepState();
        } else if (event.type == 3) {
            syncHistory(event.history);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Coming back from the player picks up the stored history, then reapplies the column
        // layout.
        syncHistory(null);
        refreshColumnLayout();
    }

    @Override
    public final void onDestroy() {
        // Uses the same name choice as loadHeroImage, so the waiter registered there is the one
        // removed.
        if (picCallback != null) {
            String name = currentVod != null ? currentVod.getName() : getVodName();
            TmdbCache.removeWaiter(name, picCallback);
        }
        // A running or queued global search is stopped and all its shared collections are emptied,
        // so nothing from this screen carries over.
        if (SearchGlobals.running || !SearchGlobals.tasks.isEmpty()) {
            SearchGlobals.stop();
            SearchGlobals.tasks.clear();
            SearchGlobals.results.clear();
            SearchGlobals.groups.clear();
            SearchGlobals.finished.clear();
            SearchGlobals.currentKey = "";
        }
        super.onDestroy();
    }

    // region Timeout & TMDB logic

    public final boolean applyTmdbPoster(Vod vod) {
        if (vod == null || posterFetched) return false;
        String currentPic = vod.getPic();
        if (PosterCache.hasPath(currentPic)) return false;
        // Match the picture's host and file name against the known poster rules
        boolean matched = false;
        if (!TextUtils.isEmpty(currentPic)) {
            String lower = currentPic.toLowerCase(Locale.ROOT);
            String host;
            // Takes the text between "://" and the next '/', dropping any ":port"; a URL with no
            // scheme gives an empty host.
            int start = lower.indexOf("://");
            if (start < 0) {
                host = "";
            } else {
                start += 3;
                int slash = lower.indexOf('/', start);
                host = slash < 0 ? lower.substring(start) : lower.substring(start, slash);
                int colon = host.indexOf(':');
                if (colon >= 0) host = host.substring(0, colon);
            }
            if (PosterRules.hosts.contains(host)) {
                String fileName = "";
                int query = lower.indexOf('?');
                // Drops the query, splits the path on '/', and cleans the last part that is
                // neither blank nor ignored before looking it up in PosterRules.names.
                String[] parts = (query >= 0 ? lower.substring(0, query) : lower).split("/");
                // Take the last path part that is not ignored
                for (int i = parts.length - 1; i >= 0; i--) {
                    String part = parts[i].trim();
                    if (!part.isEmpty() && !PosterRules.ignoredParts.contains(part)) {
                        fileName = PosterRules.cleanPattern.matcher(part).replaceAll("");
                        break;
                    }
                }
                matched = PosterRules.names.contains(fileName);
            }
        }
        if (!matched) {
            if (TextUtils.isEmpty(currentPic)) return false;
            // Otherwise only replace landscape pictures whose size is in the url
            Matcher matcher = PosterRules.sizePattern.matcher(currentPic.toLowerCase(Locale.ROOT));
            if (!matcher.find()) return false;
            float width = Float.parseFloat(matcher.group(1));
            float height = Float.parseFloat(matcher.group(2));
            // A height of zero or less is rejected before the division.
            if (!(height > 0.0F) || !(width / height > 1.15F)) return false;
        }
        String tmdbPic = TmdbCache.getFirstTitle(vod.getName());
        // With no cached replacement, posterFetched stays false so a later call can try again.
        if (TextUtils.isEmpty(tmdbPic)) return false;
        vod.setPic(tmdbPic);
        posterFetched = true;
        return true;
    }

    public final void scheduleTimeout() {
        if (binding == null) return;
        detailLoaded = false;
        // Each call takes a new token, and the runnable posted 12000 ms later carries it.
        int token = ++refreshToken;
        binding.rootView.postDelayed(new DetailPostedRunnable(this, token, 1), 12000L);
    }

    public final void loadFallback() {
        // Acts only when no detail arrived and the screen is still alive; it renders the fallback,
        // then shows the empty episode state.
        if (detailLoaded || binding == null || isFinishing() || isDestroyed()) return;
        showFallback();
        updateEpisodeEmpty(true);
    }

    public final void updateEpisodeEmpty(boolean empty) {
        if (binding == null) return;
        SpiderDebug.log("EpFlash", "updateEpisodeEmpty empty=%b", empty);
        // The empty animation and the episode grid swap visibility; the animation is only played
        // when shown.
        binding.loadingAnimation.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.itemList.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            LottieAnimationView animation = binding.loadingAnimation;
            animation.playAnimation();
        }
    }

    /**
     * When the cache knows a logo URL, the title text hides behind the logo image, which loads
     * from a local file or asks PosterCache to download it. Otherwise the title text shows and a
     * single reused callback waits for the URL.
     */
    public final void loadHeroImage() {
        String name = currentVod != null ? currentVod.getName() : getVodName();
        String imageUrl = TmdbCache.getPosterUrl(name);
        if (!TextUtils.isEmpty(imageUrl)) {
            binding.secondaryText.setVisibility(View.GONE);
            binding.heroImage.setVisibility(View.VISIBLE);
            File cachedFile = PosterCache.findLocal2(imageUrl);
            if (cachedFile != null) {
                // Errors from loading the local file are ignored, and no download is requested in
                // that case.
                try {
                    loadPosterFile(cachedFile);
                } catch (Throwable ignored) {
                }
                return;
            }
            PosterCache.requestPoster(imageUrl, "home", -1, false, new DetailLogoFileRunnable(this, imageUrl, 0));
        } else {
            binding.heroImage.setVisibility(View.GONE);
            binding.secondaryText.setVisibility(TextUtils.isEmpty(binding.secondaryText.getText()) ? View.INVISIBLE : View.VISIBLE);
            if (picCallback == null) {
                picCallback = new DetailLogoUrlCallback(this, 0);
            }
            TmdbCache.requestPosterUrl(name, picCallback);
        }
    }

    /**
     * A missing file does nothing. The file loads without disk caching or animation into a
     * DetailLogoTarget.
     */
    public final void loadPosterFile(File file) {
        if (!file.exists()) return;
        RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(this).load(file)
                .diskCacheStrategy(DiskCacheStrategy.NONE)).dontAnimate();
        request.into(new DetailLogoTarget(this, 0));
    }

    // endregion

    public final boolean isSeriesRemarks(Vod vod) {
        // Falls back to the intent remarks, then to "". True when the text holds any of the five
        // listed keywords.
        String remarks = vod.getRemarks();
        if (TextUtils.isEmpty(remarks)) remarks = defaultRemarks != null ? defaultRemarks : "";
        return remarks.contains("集") || remarks.contains("期") || remarks.contains("季") || remarks.contains("完结") || remarks.contains("全");
    }

    // region Members the controller and the callbacks use

    /** The position that stands for "none selected". */
    public static final int DEFAULT_INDEX = -1;

    @Override
    public final boolean isFlagsVisible() {
        // True only while the button row is shown and at least one flag is loaded.
        return binding != null && binding.buttonLayout.getVisibility() == View.VISIBLE && !flagAdapter.items.isEmpty();
    }

    @Override
    public final void startSearch(List<Site> sites, String keyword) {
        // A change of source asks each site's quick search; every answer comes back through
        // search to the controller.
        viewModel.searchContent(sites, keyword, true);
    }

    /**
     * Shows another site's copy of the title, picked in the change-source search, until its own
     * detail has loaded; the intent then names that copy.
     */
    public final void applyVod(Vod vod) {
        getIntent().putExtra("key", vod.getSiteKey());
        getIntent().putExtra("id", vod.getId());
        // The picture extra is only replaced by a non-empty picture, so getVodPic keeps the
        // previous one otherwise.
        if (!TextUtils.isEmpty(vod.getPic())) getIntent().putExtra("pic", vod.getPic());
        setDetail(vod);
    }

    // endregion
}
