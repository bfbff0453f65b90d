/*
 * Search screen for a TV app: it wraps the inflated search layout in a layered hero background and
 * takes a keyword from the text field, the on-screen keyboard, the mic or suggestion chips. It
 * runs a multi-site search through SearchViewModel, whose per-site results fill one poster row and
 * add a tab for each site that returned items. dispatchKeyEvent routes D-pad focus between the
 * input field, search icon, keyboard, history chips, hot-word chips, site tabs and the result row.
 * Back steps out of folder levels kept in resultStack before it finishes the activity. Choosing a
 * folder pushes the current row and loads that folder; choosing a title saves the whole search
 * state into SearchGlobals and opens DetailActivity, and onResume then puts focus back on the
 * saved row position. binding is assigned only in getBinding, so initView, initEvent and every
 * handler depend on getBinding having run first.
 */
package com.tornerix.android.tv.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.bean.Word;
import com.tornerix.android.tv.ui.custom.CustomMic;
import com.tornerix.android.tv.ui.custom.TypingDotsView;
import com.tornerix.android.tvy.R;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.net.URLEncoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import unnamed.TypePresenterSelector;
import unnamed.SizedFuture;
import unnamed.ChildSelectedHandler;
import unnamed.FocusChangeAction;
import unnamed.TaskRunner;
import unnamed.VodListener;
import unnamed.AnimatorCallbackAdapter;
import unnamed.EpisodeKey;
import unnamed.Prefs;
import unnamed.SiteTabAdapter;
import unnamed.DisplayUtil;
import unnamed.ActivityRef;
import unnamed.FrameContentView;
import unnamed.SearchActivityTask;
import unnamed.ClickHandler;
import unnamed.FocusTask;
import unnamed.ItemConsumer;
import unnamed.SearchStringTask;
import unnamed.ScrollTask;
import unnamed.AnimatorUpdater;
import unnamed.QueryEncoder;
import unnamed.ViewClickHandler;
import unnamed.BundleFactory;
import unnamed.ThemeDrawables;
import unnamed.SiteRegistry;
import unnamed.SearchTextWatcher;
import unnamed.ViewHost;
import unnamed.SearchGlobals;
import unnamed.EditorActionHandler;
import unnamed.DnsResolver;
import unnamed.BaseActivity;
import unnamed.SearchListener;
import unnamed.ScrollerCancelable;
import unnamed.ControllerRegistry;
import unnamed.SizedLayoutParams;
import unnamed.TmdbCache;
import unnamed.ViewBinding;
import unnamed.SearchViewModel;
import unnamed.ActivitySearchBinding;
import unnamed.SearchBinding;
import androidx.lifecycle.ViewModelProvider;
import unnamed.BackgroundTask;
import unnamed.Mapper;
import unnamed.PlaybackTask;
import unnamed.RecordAdapter;
import unnamed.SearchInputListener;
import unnamed.Check;
import unnamed.PosterCache;
import com.bumptech.glide.RequestBuilder;
import unnamed.InputUtil;
import unnamed.FocusFlags;
import unnamed.SearchDialog;
import unnamed.ActivityListener;
import unnamed.Assertions;
import unnamed.HotWordAdapter;
import unnamed.Settings2;

public class SearchActivityV2 extends BaseActivity implements ActivityListener, VodListener, SearchListener, SearchInputListener {

    /**
     * Static, so a drawable prepared earlier outlives any one instance; fadeInHero reuses it only
     * while heroBitmap is the very object stored in cachedHeroBitmap, and onDestroy clears both
     * fields.
     */
    public static BitmapDrawable cachedHeroDrawable;
    public static Bitmap cachedHeroBitmap;
    /**
     * Handed in through a static field before launch; initView reads it once and nulls it, so a
     * later instance never picks up the same bitmap.
     */
    public static Bitmap pendingHeroBitmap;
    public SearchViewModel viewModel;
    public SearchBinding binding;
    public HotWordAdapter wordAdapter;
    public RecordAdapter recordAdapter;
    /**
     * heroImage is the bottom layer and shows a bitmap at once; heroNextImage sits above it at
     * alpha 0 and is the layer that fadeInHero fades in.
     */
    public ImageView heroImage, heroNextImage;
    public Bitmap heroBitmap;
    /**
     * Set on the first pass through fadeInHero, so the hero fade runs at most once per activity.
     */
    public boolean heroApplied;
    public AppCompatImageView searchIcon;
    public FrameContentView contentView;
    /**
     * Rebuilt by loadSearchableSites on every search; an empty list makes doSearch show the empty
     * state without calling the ViewModel.
     */
    public final ArrayList<Site> searchableSites = new ArrayList<>();
    /**
     * Site key to a copy of that site's results, in arrival order; passed whole to SearchGlobals
     * when a title is opened.
     */
    public final LinkedHashMap<String, List<Vod>> siteResults = new LinkedHashMap<>();
    /**
     * Holds every site that answered, including those whose list was empty, whereas siteResults
     * holds only sites that returned items.
     */
    public final HashSet<String> searchedSiteKeys = new HashSet<>();
    public String currentKeyword = "";
    public final HashMap cache = new HashMap<>();
    /**
     * One snapshot of the result row for each folder level entered; Back pops the last snapshot
     * back into the row.
     */
    public final ArrayList<List<Vod>> resultStack = new ArrayList<>();
    /**
     * Every item from every site, appended whether or not a site filter limits what the row shows.
     */
    public final ArrayList<Vod> allResults = new ArrayList<>();
    public ArrayObjectAdapter resultAdapter;
    public SiteTabAdapter siteAdapter;
    public TypingDotsView posterProgress;
    public LinearLayout posterEmpty;
    public int focusedIndex = -1;
    /**
     * Removed from the site tab row's queue when Down is pressed on a tab, so a filter still
     * waiting to run is dropped before focus moves into the results.
     */
    public final SearchActivityTask pendingTask = new SearchActivityTask(this, 5);
    public int savedPosition = -1;

    /**
     * Written by onVodSelected and read once by onResume, which restores focus to that row
     * position after the detail screen closes.
     */
    public int returnPosition = -1;
    public boolean returnFromDetail;
    public long lastClickTime = 0;
    /**
     * Latest Glide target for the hero image, kept so onDestroy can cancel a load still in flight.
     */
    public SizedFuture heroFuture;
    /**
     * Returns the cached contentView on later calls, so the view tree is built only once.
     * Otherwise it stacks five full-size layers in a FrameLayout: hero image, next hero at alpha
     * 0, a vertical mask drawable, a black overlay at alpha 0x33 (51 of 255, about 20%), and the
     * inflated search layout on top.
     */
    @Override
    public final ViewBinding getBinding() {
        if (contentView != null) return contentView;
        binding = SearchBinding.inflate(getLayoutInflater());

        FrameLayout wrapper = new FrameLayout(this);

        heroImage = new ImageView(this);
        heroImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        wrapper.addView(heroImage, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        heroNextImage = new ImageView(this);
        heroNextImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        heroNextImage.setAlpha(0f);
        wrapper.addView(heroNextImage, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View maskTop = new View(this);
        maskTop.setBackgroundResource(R.drawable.bg_hero_mask_v);
        wrapper.addView(maskTop, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View overlay = new View(this);
        overlay.setBackgroundColor(0x33000000);
        wrapper.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A view can have only one parent, and addView throws IllegalStateException if the root is
        // still attached elsewhere, so it is detached first.
        ViewGroup oldParent = (ViewGroup) binding.getRoot().getParent();
        if (oldParent != null) oldParent.removeView(binding.getRoot());
        wrapper.addView(binding.getRoot(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentView = new FrameContentView(wrapper, 1);
        return contentView;
    }

    /**
     * Editor actions, focus changes, text changes and clicks are passed to handler objects built
     * with this activity and a mode number. searchIcon is null-checked because setupSearchIcon
     * creates it only when the keyword field sits in a LinearLayoutCompat.
     */
    @Override
    public final void initEvent() {
        binding.keyword.setOnEditorActionListener(new EditorActionHandler(this, 6));
        binding.keyword.setOnFocusChangeListener(new FocusChangeAction(4));
        binding.siteRecycler.setOnFocusChangeListener(new FocusChangeAction(5));
        binding.keyword.addTextChangedListener(new SearchTextWatcher(this, 0));
        if (searchIcon != null) searchIcon.setOnClickListener(new ViewClickHandler(this, 0));

        binding.mic.setOnClickListener(new ViewClickHandler(this, 1));
        binding.mic.setListener(this, new SearchTextWatcher(this, 1));

        Check.attach(binding.getRoot(), true);
        Check.scale(binding.keyboard, 1.08f);
        Check.scale(binding.wordRecycler, 1.08f);
        Check.scale(binding.recordRecycler, 1.08f);
    }

    /**
     * Styles the input, decorates the section titles, sets up the chip lists, site tabs and result
     * row, obtains the ViewModel and observes it, loads sites, applies the keyword and suggestions
     * from the intent, and then starts the hero image.
     */
    @Override
    public final void initView(Bundle savedInstanceState) {
        binding.keyword.setFlickerEnabled(false);
        binding.keyword.setBackgroundResource(R.drawable.selector_tmdb_input);
        binding.keyword.setTextSize(14);
        ThemeDrawables.styleInput(binding.keyword);
        binding.keyword.setHeight(DisplayUtil.dp2px(32));
        binding.keyword.setPadding(DisplayUtil.dp2px(12), binding.keyword.getPaddingTop(), DisplayUtil.dp2px(12), binding.keyword.getPaddingBottom());
        ThemeDrawables.setViewDrawables(binding.keyword, R.drawable.selector_tmdb_input, 0);

        decorateTitle(binding.word);
        // The history heading is decorated only if the first child of recordLayout is a TextView;
        // any other first child is left as it is.
        if (binding.recordLayout.getChildCount() > 0) {
            View firstChild = binding.recordLayout.getChildAt(0);
            if (firstChild instanceof TextView) decorateTitle((TextView) firstChild);
        }

        setupSearchIcon();

        ControllerRegistry.register(this, binding, true);

        posterProgress = binding.posterProgress;
        posterEmpty = binding.posterEmpty;

        // The hot-word list gets a fixed height of three chip rows. One chip is inflated and
        // measured with unspecified specs (0, 0), then the 12 dp gap is added to it; a chip of 40
        // px with 12 dp = 24 px gives 64 px per row and 192 px in all.
        binding.wordRecycler.setItemAnimator(null);
        binding.wordRecycler.setHasFixedSize(false);
        FlexboxLayoutManager wordLayout = new FlexboxLayoutManager(this);
        binding.wordRecycler.setLayoutManager(wordLayout);
        wordAdapter = new HotWordAdapter(this);
        binding.wordRecycler.setAdapter(wordAdapter);
        // Calculate height for 3 rows of words (each row is single chip height)
        android.view.View rowItem = LayoutInflater.from(this).inflate(R.layout.adapter_search_word, binding.wordRecycler, false);
        rowItem.measure(0, 0);
        int rowHeight = rowItem.getMeasuredHeight() + DisplayUtil.dp2px(12);
        ViewGroup.LayoutParams wlp = binding.wordRecycler.getLayoutParams();
        wlp.height = rowHeight * 3;
        binding.wordRecycler.setLayoutParams(wlp);

        // Same measurement for history chips, but with two rows, so a 40 px chip and a 24 px gap
        // give 128 px.
        binding.recordRecycler.setHasFixedSize(false);
        FlexboxLayoutManager recordLayout = new FlexboxLayoutManager(this);
        binding.recordRecycler.setLayoutManager(recordLayout);
        recordAdapter = new RecordAdapter(this);
        binding.recordRecycler.setAdapter(recordAdapter);
        // Calculate height for 2 rows of records (each row is single chip height)
        android.view.View recordRowItem = LayoutInflater.from(this).inflate(R.layout.adapter_search_record, binding.recordRecycler, false);
        recordRowItem.measure(0, 0);
        int recordRowHeight = recordRowItem.getMeasuredHeight() + DisplayUtil.dp2px(12);
        ViewGroup.LayoutParams rlp = binding.recordRecycler.getLayoutParams();
        rlp.height = recordRowHeight * 2;
        binding.recordRecycler.setLayoutParams(rlp);

        // The tabs stay INVISIBLE, which keeps their layout space, until onSearchResult shows them
        // on the first non-empty result.
        binding.siteRecycler.setHorizontalSpacing(DisplayUtil.dp2px(12));
        binding.siteRecycler.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.siteRecycler.setFocusScrollStrategy(1);
        binding.siteRecycler.setItemAnimator(null);
        siteAdapter = new SiteTabAdapter();
        binding.siteRecycler.setAdapter(siteAdapter);
        binding.siteRecycler.setVisibility(View.INVISIBLE);
        binding.siteRecycler.addOnChildViewHolderSelectedListener(new ChildSelectedHandler(this, 6));
        binding.siteRecycler.setOnKeyInterceptListener(new ClickHandler(this, 4));

        // The presenter selector maps the Vod class to a FocusFlags presenter, so the row renders
        // only Vod items.
        TypePresenterSelector vodSelector = new TypePresenterSelector();
        vodSelector.addPresenter(Vod.class, new FocusFlags(this));
        resultAdapter = new ArrayObjectAdapter(vodSelector);
        binding.recycler.setAdapter(new ItemBridgeAdapter(resultAdapter));
        binding.recycler.setHorizontalSpacing(DisplayUtil.dp2px(16));
        binding.recycler.setItemAnimator(null);
        binding.recycler.setFocusScrollStrategy(0);
        Check.scale(binding.recycler, 1.08f);

        // The ViewModel comes from this activity's ViewModelStore, so the same instance is
        // returned across configuration changes until the activity finishes.
        ViewModelProvider provider = new ViewModelProvider(
                getViewModelStore(),
                ViewHost.getFactory(this),
                ViewHost.getExtras(this)
        );
        KClass<SearchViewModel> kotlinClass = JvmClassMappingKt.getKotlinClass(SearchViewModel.class);
        String qualifiedName = kotlinClass.getQualifiedName();
        // A class with no qualified name is rejected and initView stops here, before any observer
        // or content is set up.
        if (qualifiedName == null) {
            Assertions.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        viewModel = provider.get(SearchViewModel.class);
        viewModel.search.observe(this, new ClickHandler(this, 0));
        viewModel.result.observe(this, new ClickHandler(this, 1));

        loadSearchableSites();

        String inputKeyword = getIntent().getStringExtra("keyword");
        // A missing keyword extra becomes the empty string; loadSuggestions then shows the hot
        // list rather than suggestions for a keyword.
        setKeyword(inputKeyword != null ? inputKeyword : "");
        String kw = getIntent().getStringExtra("keyword");
        loadSuggestions(kw != null ? kw : "");

        // Apply hero image from pendingHeroBitmap
        Bitmap pending = pendingHeroBitmap;
        // The static field is cleared before use, so the bitmap is handed over to exactly one
        // activity.
        pendingHeroBitmap = null;
        if (pending != null) {
            heroBitmap = pending;
            heroImage.setImageBitmap(heroBitmap);
            fadeInHero();
        } else {
            // Source order for the hero: a local poster file, then a PosterCache request when
            // PosterCache has a path for the URL, else the URL given directly to Glide. With no
            // URL but a heroName extra, the URL is looked up through TmdbCache.getTitle first.
            String heroUrl = getIntent().getStringExtra("heroUrl");
            if (TextUtils.isEmpty(heroUrl) && !TextUtils.isEmpty(getIntent().getStringExtra("heroName")))
                heroUrl = TmdbCache.getTitle(getIntent().getStringExtra("heroName"));
            if (!TextUtils.isEmpty(heroUrl)) {
                File localFile = PosterCache.findLocal2(heroUrl);
                if (localFile != null) {
                    loadHeroFromSource(localFile);
                } else if (PosterCache.hasPath(heroUrl)) {
                    PosterCache.requestPoster(heroUrl, "home", -1, true,
                            new SearchStringTask(this, heroUrl, 2));
                } else {
                    loadHeroFromSource(heroUrl);
                }
            }
        }

        // The result section stays hidden until doSearch shows it.
        binding.resultSection.setVisibility(View.INVISIBLE);
        ThemeDrawables.applyThemeRecursive(contentView.root);
    }

    /**
     * Gives the keyword field width 0 and weight 1, so it takes the row's leftover space and the
     * 32 dp icon with its 6 dp start margin fits at the end. Pressing Down on the icon moves focus
     * to the keyboard. Nothing is done if the field's parent is another layout type.
     */
    private void setupSearchIcon() {
        if (!(binding.keyword.getParent() instanceof LinearLayoutCompat)) return;
        LinearLayoutCompat actionsRow = (LinearLayoutCompat) binding.keyword.getParent();
        LinearLayout.LayoutParams kp = (LinearLayout.LayoutParams) binding.keyword.getLayoutParams();
        kp.width = 0;
        kp.weight = 1;
        binding.keyword.setLayoutParams(kp);

        searchIcon = new AppCompatImageView(this);
        ViewGroup.MarginLayoutParams ip = new SizedLayoutParams(DisplayUtil.dp2px(32), DisplayUtil.dp2px(32));
        ip.setMarginStart(DisplayUtil.dp2px(6));
        searchIcon.setLayoutParams(ip);
        searchIcon.setBackgroundResource(R.drawable.selector_tmdb_search);
        searchIcon.setImageResource(R.drawable.ic_keyboard_search);
        searchIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        searchIcon.setPadding(DisplayUtil.dp2px(4), DisplayUtil.dp2px(4), DisplayUtil.dp2px(4), DisplayUtil.dp2px(4));
        searchIcon.setContentDescription(getString(R.string.home_search));
        searchIcon.setFocusable(true);
        searchIcon.setFocusableInTouchMode(true);
        searchIcon.setNextFocusDownId(R.id.keyboard);
        actionsRow.addView(searchIcon);
        ThemeDrawables.setViewDrawables(searchIcon, R.drawable.selector_tmdb_search, 0);
    }

    /**
     * Puts the title into a horizontal wrapper after a 4x16 dp bar and places the wrapper at the
     * title's old index. The title's bottom margin moves to the wrapper, and the title gets plain
     * WRAP_CONTENT params that suit the wrapper. It returns early when the title has no parent.
     */
    public final void decorateTitle(TextView tv) {
        ViewGroup parent = (ViewGroup) tv.getParent();
        if (parent == null) return;
        int idx = parent.indexOfChild(tv);
        ViewGroup.LayoutParams tp = tv.getLayoutParams();
        int bottomMargin = (tp instanceof ViewGroup.MarginLayoutParams)
                ? ((ViewGroup.MarginLayoutParams) tp).bottomMargin : 0;
        tv.setTextColor(getColor(R.color.white_80));
        tv.setTextSize(20);
        tv.setTypeface(tv.getTypeface(), android.graphics.Typeface.BOLD);
        LinearLayoutCompat wrapper = new LinearLayoutCompat(this);
        wrapper.setOrientation(LinearLayoutCompat.HORIZONTAL);
        wrapper.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams wp = new SizedLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wp.bottomMargin = bottomMargin;
        wrapper.setLayoutParams(wp);
        View bar = new View(this);
        ViewGroup.MarginLayoutParams barP = new SizedLayoutParams(DisplayUtil.dp2px(4), DisplayUtil.dp2px(16));
        barP.setMarginEnd(DisplayUtil.dp2px(10));
        bar.setLayoutParams(barP);
        bar.setBackgroundResource(R.drawable.shape_red_bar);
        ThemeDrawables.setViewDrawables(bar, R.drawable.shape_red_bar, 0);
        wrapper.addView(bar);
        // The index was read before removal, so the wrapper takes the title's old slot; the title
        // must leave its parent before the wrapper can adopt it.
        parent.removeView(tv);
        tv.setLayoutParams(new SizedLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wrapper.addView(tv);
        parent.addView(wrapper, idx);
    }

    @Override
    public final void doSearch() {
        if (!isKeywordEmpty()) {
            String kw = binding.keyword.getText().toString().trim();
            App.post(new SearchStringTask(this, kw, 0), 250L);
            InputUtil.hideKeyboard(binding.keyword);
            loadSearchableSites();
            currentKeyword = kw;
            resultAdapter.clear();
            siteResults.clear();
            searchedSiteKeys.clear();
            resultStack.clear();
            allResults.clear();

            filterSiteKey = "";
            folderSiteKey = "";
            folderId = "";
            siteAdapter.clear();
            binding.siteRecycler.setVisibility(View.INVISIBLE);
            // No searchable site means no ViewModel call: the section is shown with the empty
            // state at once.
            if (searchableSites.isEmpty()) {
                binding.resultSection.setVisibility(View.VISIBLE);
                showEmptyState();
            } else {
                posterProgress.setVisibility(View.VISIBLE);
                binding.resultSection.setVisibility(View.VISIBLE);
                viewModel.searchContent(searchableSites, kw, false, new ClickHandler(this, 3));
                if (!TextUtils.isEmpty(kw)) {
                    // A throwaway Vod named after the keyword is queued on TmdbCache with the same
                    // arguments onVodSelected uses for a picked title.
                    Vod kwVod = new Vod();
                    kwVod.setName(kw);
                    TmdbCache.enqueueLoad(kwVod, new ItemConsumer(5), "home", -1);
                }
            }
        }
    }

    /**
     * One animator is shared by all custom scrolls; scrollPending blocks postScroll while such a
     * scroll runs.
     */
    public ValueAnimator scrollAnimator;
    public boolean scrollPending;

    /**
     * A new scroll cancels the running one first. A duration of zero or less, or a detached view,
     * makes it jump by dx at once and run onEnd in the same call. Otherwise it animates 0 to dx
     * with deceleration. prevX starts at 0 and is passed as a one-element array, a holder whose
     * value the update listener can change between frames.
     */
    public final void smoothScrollBy(HorizontalGridView view, int dx, long duration,
                                     PlaybackTask onEnd, int expectedTarget) {
        if (scrollAnimator != null) scrollAnimator.cancel();
        if (duration <= 0 || !view.isAttachedToWindow()) {
            view.scrollBy(dx, 0);
            if (onEnd != null) onEnd.run();
            return;
        }
        int[] prevX = {0};
        scrollAnimator = ValueAnimator.ofInt(0, dx);
        scrollAnimator.setDuration(duration);
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(new AnimatorUpdater(this, view, prevX, expectedTarget, scrollAnimator));
        scrollAnimator.addListener(new AnimatorCallbackAdapter(onEnd, 9));
        scrollAnimator.start();
    }

    /**
     * Does nothing without a binding or while an estimated scroll is pending. Otherwise ScrollTask
     * is posted to the tab row's queue, so it runs after the current layout pass.
     */
    public final void postScroll(int position, boolean instant) {
        if (binding == null || scrollPending) return;
        binding.siteRecycler.post(new ScrollTask(this, position, instant));
    }

    public final boolean isKeywordEmpty() {
        return binding.keyword.getText().toString().trim().isEmpty();
    }

    /**
     * Runs once per activity and needs a bitmap. If the bitmap is the same object as
     * cachedHeroBitmap, the cached drawable fades in on the upper layer over 500 ms. Otherwise
     * SearchActivityTask mode 1 runs on TaskRunner.executor.
     */
    public final void fadeInHero() {
        if (heroApplied || heroBitmap == null) return;
        heroApplied = true;
        if (cachedHeroDrawable != null && heroBitmap == cachedHeroBitmap) {
            heroNextImage.setImageDrawable(cachedHeroDrawable);
            heroNextImage.setAlpha(0f);
            heroNextImage.animate().alpha(1f).setDuration(500).withEndAction(null).start();
            return;
        }
        TaskRunner.executor.execute(new SearchActivityTask(this, 1));
    }

    /**
     * Works only while the tabs are visible. It selects tab 0, then after 16 ms, about one frame
     * at 60 Hz, posts FocusTask with tabPos.
     */
    public final void focusFirstResult(int tabPos) {
        if (binding == null || binding.siteRecycler.getVisibility() != View.VISIBLE) return;
        binding.siteRecycler.setSelectedPosition(0);
        binding.siteRecycler.postDelayed(new FocusTask(this, tabPos, 0), 16);
    }

    /**
     * An empty keyword switches the heading to the hot list, fills chips from the stored "hot"
     * preference, then requests a ranking feed with a Referer header. Any other keyword switches
     * to suggestions and queries a suggestion service with the keyword, converted by QueryEncoder
     * and then URL-encoded. The ActivityRef flag is true only for the ranking call.
     */
    public final void loadSuggestions(String kw) {
        if (kw.isEmpty()) {
            binding.word.setText(R.string.search_hot);
            wordAdapter.addAll(Word.objectFrom(Prefs.getString("hot")).getData(), new BackgroundTask(2));
            Map<String, String> headers = Collections.<String, String>singletonMap("Referer", "https://www.360kan.com/rank/general");
            DnsResolver.newCall("https://api.web.360kan.com/v1/rank?cat=1", headers).enqueue(new ActivityRef(this, true, 1));
        } else {
            binding.word.setText(R.string.search_suggest);
            DnsResolver.get("https://suggest.video.iqiyi.com/?if=mobile&key=" + URLEncoder.encode(QueryEncoder.convert(kw))).enqueue(new ActivityRef(this, false, 1));
        }
    }

    @Override
    public final void onPageChanged(int position) {
        // position 为 0 时隐藏历史记录
        binding.recordLayout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        
        // position 为 0 时焦点回到第一个热搜项
        if (position == 0) {
            // getChildAt(0) is null while no hot-word chip is laid out, and focus then stays where
            // it was.
            View firstHotItem = binding.wordRecycler.getChildAt(0);
            if (firstHotItem != null) {
                firstHotItem.requestFocus();
            }
        }
    }

    @Override
    public final void onSearchSubmitted(String keyword) {
        setKeyword(keyword);
        doSearch();
    }

    /**
     * Handles one site's answer. A null result or one without a site key is dropped. The key is
     * recorded even when the list is empty, and an empty list stops there. The site is taken from
     * the first Vod, and a Vod with no site drops the whole batch.
     */
    public final void onSearchResult(Result result) {
        if (result == null) return;
        String skey = result.getSearchSiteKey();
        if (TextUtils.isEmpty(skey)) return;

        searchedSiteKeys.add(skey);

        if (result.getList().isEmpty()) return;

        Vod first = result.getVod();
        Site site = first.getSite();
        if (site == null) return;

        boolean isNewSite = siteAdapter.addSite(site);
        // A tab added while the tab row has focus can shift the selected tab, so an instant scroll
        // keeps it in view.
        if (isNewSite && binding.siteRecycler.hasFocus()) {
            postScroll(binding.siteRecycler.getSelectedPosition(), true);
        }

        siteResults.put(skey, new ArrayList<>(result.getList()));

        allResults.addAll(result.getList());
        // With a site filter active, results are only stored; the row changes only when no filter
        // is set. For example, site A returns 3 items and then site B returns 2: the row shows 5
        // items with A's first, and tabs A and B exist.
        if (TextUtils.isEmpty(filterSiteKey)) {
            boolean isFirst = resultAdapter.size() == 0;
            resultAdapter.addAll(resultAdapter.size(), result.getList());
            // The first batch to land in an empty row shows the section and tabs, hides the
            // spinner and focuses tab 0; later batches only append.
            if (isFirst) {
                binding.resultSection.setVisibility(View.VISIBLE);
                binding.siteRecycler.setVisibility(View.VISIBLE);
                posterProgress.setVisibility(View.GONE);
                long now = SystemClock.elapsedRealtime();
                focusFirstResult(0);
            }
        }

        if (allResults.isEmpty() && siteResults.isEmpty()) {
            binding.resultSection.setVisibility(View.VISIBLE);
            posterProgress.setVisibility(View.GONE);
            showEmptyState();
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (BundleFactory.isMenuKey(event)) showSearchDialog();

        boolean handled = false;

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!resultStack.isEmpty()) {
                List<Vod> prev = resultStack.remove(resultStack.size() - 1);
                resultAdapter.clear();
                resultAdapter.addAll(0, prev);
                if (resultStack.isEmpty()) {
                    folderSiteKey = "";
                    folderId = "";
                }

                posterEmpty.setVisibility(View.GONE);
                binding.recycler.post(new SearchActivityTask(this, 0));
                return true;
            }
            if (viewModel != null) {
                viewModel.stopSearch();
            }
            finish();
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            // Enter or centre on the field or the search icon starts a search instead of the
            // default key handling.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                View focusedView = getCurrentFocus();
                if (focusedView != null && (focusedView == binding.keyword || focusedView == searchIcon)) {
                    doSearch();
                    return true;
                }
            }
        }
        // Arrow handling below sets handled only when it moves or holds focus itself; any key not
        // handled goes on to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus != null) {
                if (focus == binding.keyword) {
                    // Right leaves the field only when the caret is at the end of the text
                    // (setKeyword places it there); otherwise the key moves the caret. It goes to
                    // the icon if there is one, else to the first history chip when history is
                    // visible, or the first hot-word chip.
                    if (BundleFactory.isRight(event) && binding.keyword.getSelectionEnd() >= binding.keyword.getText().length()) {
                        if ((searchIcon == null) || searchIcon.hasFocus()) {
                            View first = binding.recordLayout.getVisibility() == View.VISIBLE
                                    ? binding.recordRecycler.getChildAt(0)
                                    : binding.wordRecycler.getChildAt(0);
                            if (first != null) {
                                first.requestFocus();
                                handled = true;
                            }
                        } else {
                            searchIcon.requestFocus();
                            handled = true;
                        }
                    }
                } else if (focus == searchIcon) {
                    if (BundleFactory.isRight(event)) {
                        View first = binding.recordLayout.getVisibility() == View.VISIBLE
                                ? binding.recordRecycler.getChildAt(0)
                                : binding.wordRecycler.getChildAt(0);
                        if (first != null) {
                            first.requestFocus();
                            handled = true;
                        }
                    } else if (BundleFactory.isLeft(event) || BundleFactory.isUp(event)) {
                        // Left/up -> focus search EditText
                        binding.keyword.requestFocus();
                        handled = true;
                    }
                } else {
                    // findContainingItemView returns the list item holding the focused view, which
                    // tells which chip list or the keyboard has focus.
                    View semantically = binding.keyboard.findContainingItemView(focus);
                    View focusedHotWord = binding.wordRecycler.findContainingItemView(focus);
                    View focusedHistoryWord = binding.recordRecycler.findContainingItemView(focus);
                    if (semantically != null) {
                        // Keyboard edges: Up from the first row goes to the field, and Down from
                        // the last row goes to the tabs when results show. Down from the last row
                        // with no results, and Left from the first key of a row, are consumed, so
                        // focus does not leave the keyboard.
                        if (BundleFactory.isUp(event) && isFirstRow(binding.keyboard, semantically)) {
                            binding.keyword.requestFocus();
                            handled = true;
                        } else if (BundleFactory.isDown(event) && isLastRow(binding.keyboard, semantically)) {
                            handled = binding.resultSection.getVisibility() == View.VISIBLE ? focusSiteTabs() : true;
                        } else if ((BundleFactory.isLeft(event) && leftmostInRow(binding.keyboard, semantically))) {
                            handled = true;
                        }
                    } else if (focusedHistoryWord != null) {
                        // History edges: Right on the last chip of a row and Up in the top row are
                        // consumed. Down from the bottom row goes to the first hot-word chip.
                        if (BundleFactory.isRight(event)) {
                            handled = isRightmostInRow(binding.recordRecycler, focusedHistoryWord);
                        } else if (BundleFactory.isUp(event)) {
                            handled = isFirstRow(binding.recordRecycler, focusedHistoryWord);
                        } else if (BundleFactory.isDown(event) && isLastRow(binding.recordRecycler, focusedHistoryWord)) {
                            View first = binding.wordRecycler.getChildAt(0);
                            if (first != null) {
                                first.requestFocus();
                                handled = true;
                            }
                        }
                    } else if (focusedHotWord != null) {
                        if (BundleFactory.isRight(event)) {
                            handled = isRightmostInRow(binding.wordRecycler, focusedHotWord);
                        } else if (BundleFactory.isDown(event) && isLastRow(binding.wordRecycler, focusedHotWord)) {
                            handled = binding.resultSection.getVisibility() == View.VISIBLE ? focusSiteTabs() : true;
                        } else if (BundleFactory.isUp(event) && isFirstRow(binding.wordRecycler, focusedHotWord)) {
                            if (binding.recordLayout.getVisibility() == View.VISIBLE) {
                                // Closest record item in the last row, by left edge
                                RecyclerView records = binding.recordRecycler;
                                int left = focusedHotWord.getLeft();
                                View closest = null;
                                if (records.getChildCount() != 0) {
                                    int lastTop = records.getChildAt(records.getChildCount() - 1).getTop();
                                    int minDistance = Integer.MAX_VALUE;
                                    for (int idx = 0; idx < records.getChildCount(); ++idx) {
                                        View child = records.getChildAt(idx);
                                        if (child.getTop() == lastTop) {
                                            int distance = Math.abs(child.getLeft() - left);
                                            if (distance < minDistance) {
                                                closest = child;
                                                minDistance = distance;
                                            }
                                        }
                                    }
                                }
                                if (closest != null) {
                                    NestedScrollView scroll = binding.scroll;
                                    // Scrolling by the negative of the current offsets brings the
                                    // scroll view back to its top-left, so the chip gaining focus
                                    // is on screen.
                                    scroll.smoothScrollBy(-scroll.getScrollX(), -scroll.getScrollY());
                                    closest.requestFocus();
                                }
                            }
                            handled = true;
                        }
                    } else if (isDescendant(binding.recycler, focus)) {
                        if (BundleFactory.isUp(event)) {
                            handled = focusSiteTabs();
                        }
                    } else if (isDescendant(binding.siteRecycler, focus)) {
                        if (BundleFactory.isDown(event)) {
                            // Down on a tab drops any filter still queued and posts
                            // SearchActivityTask mode 2 on the result row.
                            binding.siteRecycler.removeCallbacks(pendingTask);
                            binding.recycler.post(new SearchActivityTask(this, 2));
                            handled = true;
                        } else if (BundleFactory.isUp(event)) {
                            // Up from the tabs falls back in order: first history chip if history
                            // shows, then first hot-word chip, then the keyboard.
                            View record = binding.recordLayout.getVisibility() == View.VISIBLE ? binding.recordRecycler.getChildAt(0) : null;
                            if (record != null) {
                                NestedScrollView scroll = binding.scroll;
                                scroll.smoothScrollBy(-scroll.getScrollX(), -scroll.getScrollY());
                                record.requestFocus();
                            } else {
                                View firstHotWord = binding.wordRecycler.getChildAt(0);
                                if (firstHotWord != null) {
                                    NestedScrollView scroll = binding.scroll;
                                    scroll.smoothScrollBy(-scroll.getScrollX(), -scroll.getScrollY());
                                    firstHotWord.requestFocus();
                                } else {
                                    binding.keyboard.requestFocus();
                                }
                            }
                            handled = true;
                        } else if (BundleFactory.isLeft(event) || BundleFactory.isRight(event)) {
                            int pos = binding.siteRecycler.getSelectedPosition();
                            // Left or Right moves one tab; outside 0..count-1 it stops the scroll
                            // and only consumes the key. A tab already laid out is selected and
                            // scrolled into view.
                            int targetPos = BundleFactory.isRight(event) ? pos + 1 : pos - 1;
                            if (targetPos >= 0 && targetPos < siteAdapter.getItemCount()) {
                                RecyclerView.ViewHolder holder = binding.siteRecycler.findViewHolderForAdapterPosition(targetPos);
                                if (holder != null) {
                                    binding.siteRecycler.setSelectedPosition(targetPos);
                                    postScroll(targetPos, true);
                                } else if (binding != null && targetPos >= 0
                                        && binding.siteRecycler.findViewHolderForAdapterPosition(targetPos) != null) {
                                    binding.siteRecycler.setSelectedPosition(targetPos);
                                    postScroll(targetPos, true);
                                } else {
                                    // Estimate item width from actual layout
                                    int estimatedItemWidth = 0;
                                    HorizontalGridView hg = binding.siteRecycler;
                                    if (hg.getChildCount() >= 2) {
                                        estimatedItemWidth = hg.getChildAt(1).getLeft() - hg.getChildAt(0).getLeft();
                                    }
                                    if (estimatedItemWidth <= 0) {
                                        View anyChild = hg.getChildAt(0);
                                        if (anyChild != null && anyChild.getWidth() > 0) {
                                            estimatedItemWidth = anyChild.getWidth() + hg.getHorizontalSpacing();
                                        } else {
                                            estimatedItemWidth = 0;
                                        }
                                    }
                                    // Adapter position of the first visible child
                                    int firstVisible = -1;
                                    if (binding != null) {
                                        View first = binding.siteRecycler.getChildAt(0);
                                        if (first != null && first.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                                            firstVisible = binding.siteRecycler.getChildAdapterPosition(first);
                                        }
                                    }
                                    int vw = hg.getWidth();
                                    if (estimatedItemWidth > 0 && firstVisible >= 0 && vw > 0) {
                                        int posDiff = targetPos - firstVisible;
                                        int visOffset = (int) ((posDiff * estimatedItemWidth) + (estimatedItemWidth / 2) - (vw / 2));
                                        scrollPending = true;
                                        smoothScrollBy(hg, visOffset, 380, new PlaybackTask(this, hg, targetPos, 9), targetPos);
                                    } else {
                                        hg.setSelectedPosition(targetPos);
                                    }
                                }
                            } else {
                                binding.siteRecycler.stopScroll();
                            }
                            // Left and Right on the tabs are always consumed, so default focus
                            // search never moves focus out of the tab row sideways.
                            handled = true;
                        }
                    }
                }
                if (handled) return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Two views share a row when their tops are equal. The view is rightmost unless another
     * laid-out child in that row ends further right; only children now attached are compared.
     */
    public static boolean isRightmostInRow(RecyclerView rv, View view) {
        int row = view.getTop();
        int right = view.getRight();
        for (int idx = 0; idx < rv.getChildCount(); ++idx) {
            View child = rv.getChildAt(idx);
            if (child.getTop() == row && child.getRight() > right) {
                return false;
            }
        }
        return true;
    }

    /** Returns true if the view is the leftmost item in its row. */
    private static boolean leftmostInRow(RecyclerView rv, View view) {
        int row = view.getTop();
        int left = view.getLeft();
        for (int idx = 0; idx < rv.getChildCount(); ++idx) {
            View child = rv.getChildAt(idx);
            if (child.getTop() == row && child.getLeft() < left) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares against the first attached child, not adapter position 0, and returns false for an
     * empty list.
     */
    public static boolean isFirstRow(RecyclerView rv, View view) {
        View first = rv.getChildAt(0);
        return first != null && view.getTop() == first.getTop();
    }

    /**
     * On an empty list getChildAt(-1) returns null, so the result is false and not an exception.
     */
    public static boolean isLastRow(RecyclerView rv, View view) {
        View last = rv.getChildAt(rv.getChildCount() - 1);
        return last != null && view.getTop() == last.getTop();
    }

    /**
     * Climbs the parent chain until it reaches parent or a parent that is not a View, such as the
     * view root. A view counts as its own descendant, and null gives false.
     */
    public static boolean isDescendant(ViewGroup parent, View child) {
        if (child == null) return false;
        if (child == parent) return true;
        ViewParent cp = child.getParent();
        return cp != null && cp instanceof View && isDescendant(parent, (View) cp);
    }

    /**
     * Returns false when the tabs are hidden, so the key falls through to default handling. An
     * out-of-range selected index is clamped to tab 0 before FocusTask mode 1 is posted.
     */
    public final boolean focusSiteTabs() {
        if (binding.siteRecycler.getVisibility() != View.VISIBLE) return false;
        int sel = siteAdapter.selected;
        if (sel < 0 || sel >= siteAdapter.getItemCount()) sel = 0;
        binding.siteRecycler.post(new FocusTask(this, sel, 1));
        return true;
    }

    /**
     * Non-empty while the row is limited to one site; onSearchResult then stores new results
     * without adding them to the row.
     */
    public String filterSiteKey = "";

    /**
     * The folder now open; both fields are cleared when Back empties resultStack.
     */
    public String folderSiteKey = "";
    public String folderId = "";

    @Override
    public final void onVodSelected(Vod item) {
        if (item.isAction()) return;

        if (item.isFolder()) {
            folderSiteKey = item.getSiteKey();
            folderId = item.getId();

            java.util.List<Vod> folderSnapshot = new java.util.ArrayList<>();
            for (int i = 0; i < resultAdapter.size(); i++) folderSnapshot.add((Vod) resultAdapter.get(i));
            resultStack.add(folderSnapshot);

            posterProgress.setVisibility(View.VISIBLE);
            resultAdapter.clear();
            viewModel.loadCategory(item.getSiteKey(), item.getId(), "1", new HashMap<>());
            return;
        }

        TmdbCache.enqueueLoad(item, new ItemConsumer(5), "home", -1);

        returnFromDetail = true;
        returnPosition = binding.recycler.getSelectedPosition();

        TmdbCache.putAlias(item.getName(), currentKeyword);
        TmdbCache.putImageUrl(item.getSiteKey(), item.getId(), currentKeyword);

        // Tabs, row and stack levels are copied into new lists rather than passed as the live
        // ones; siteResults and searchedSiteKeys are passed directly.
        java.util.List<Site> allSites = new java.util.ArrayList<>();
        for (int i = 0; i < siteAdapter.getItemCount(); i++) {
            Site s = siteAdapter.getSite(i);
            if (s != null) allSites.add(s);
        }
        java.util.List<Vod> mainList = new java.util.ArrayList<>();
        for (int i = 0; i < resultAdapter.size(); i++) mainList.add((Vod) resultAdapter.get(i));
        List<List<Vod>> stackCopy = new java.util.ArrayList<>();
        for (List<Vod> level : resultStack) stackCopy.add(new java.util.ArrayList<>(level));
        // The saved state key is the filter site when a filter is set, else the open folder's
        // site. The last flag is true only when the selected tab is the last one.
        String state = !TextUtils.isEmpty(filterSiteKey) ? filterSiteKey : folderSiteKey;
        SearchGlobals.saveState(item.getSiteKey(), item.getId(), allSites, siteResults,
                state, mainList, stackCopy, folderId, folderSiteKey,
                0, 0, siteAdapter.selected == siteAdapter.getItemCount() - 1, searchedSiteKeys);

        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("name", item.getName());
        intent.putExtra("pic", item.getPic());
        intent.putExtra("key", item.getSiteKey());
        intent.putExtra("id", item.getId());
        intent.putExtra("remarks", item.getRemarks());
        intent.putExtra("typeName", item.getTypeName());
        intent.putExtra("tmdbPoster", true);
        startActivity(intent);
    }

    @Override
    public final boolean onVodLongClick(Vod item) {
        return false;
    }

    /**
     * Keeps only sites whose isSearchable is true, in registry order, clearing the previous list
     * first.
     */
    public final void loadSearchableSites() {
        searchableSites.clear();
        for (Site site : (List<Site>) SiteRegistry.shared.getSites()) {
            if (site.isSearchable()) searchableSites.add(site);
        }
    }

    /**
     * Puts the caret at the end, which is where the field must be for Right to leave it.
     */
    public final void setKeyword(String text) {
        binding.keyword.setText(text);
        binding.keyword.setSelection(text.length());
    }

    /**
     * Fades the empty view in from alpha 0 over 150 ms.
     */
    public final void showEmptyState() {
        posterEmpty.setAlpha(0f);
        posterEmpty.setVisibility(View.VISIBLE);
        posterEmpty.animate().alpha(1f).setDuration(150).start();
    }

    /**
     * Accepts anything Glide can load; here that is a local File or a URL string. It requests a
     * 1920x1080 centre-cropped bitmap, with the future as both listener and target.
     */
    public final void loadHeroFromSource(Object source) {
        SizedFuture heroFuture = new SizedFuture(1920, 1080);
        RequestBuilder heroRequest = (RequestBuilder) ((RequestBuilder) Glide.with(this).asBitmap().load(source).centerCrop()).override(1920, 1080);
        heroRequest.addListener(heroFuture).into(heroFuture);
        this.heroFuture = heroFuture;
        // If the load already finished, the bitmap is shown and faded in at once. A recycled
        // bitmap becomes null, and otherwise an immutable ARGB_8888 copy is kept, so heroBitmap is
        // not the object Glide handed out. A null bitmap or any exception falls through to
        // SearchActivityTask mode 3 on the executor.
        if (heroFuture.isDone()) {
            try {
                Bitmap bmp = (Bitmap) this.heroFuture.get();
                if (bmp != null) {
                    heroBitmap = bmp.isRecycled() ? null : bmp.copy(Bitmap.Config.ARGB_8888, false);
                    heroImage.setImageBitmap(heroBitmap);
                    fadeInHero();
                    return;
                }
            } catch (Exception ignored) {}
        }
        TaskRunner.executor.execute(new SearchActivityTask(this, 3));
    }

    @Override
    public final void onOpenPush() {
        PushActivity.start(this, 1);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        cachedHeroDrawable = null;
        cachedHeroBitmap = null;
        if (heroFuture != null) heroFuture.cancel(true);
        if (viewModel != null) viewModel.stopSearch();
        CustomMic mic = binding.mic;
        SpeechRecognizer recognizer = mic.recognizer;
        if (recognizer != null) {
            recognizer.destroy();
            mic.recognizer = null;
        }
        ScrollerCancelable cancelable = mic.cancelable;
        if (cancelable != null) {
            cancelable.cancel();
            mic.cancelable = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!binding.mic.hasFocus()) binding.mic.setFocusable(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.mic.setFocusable(true);
        if (returnFromDetail) {
            returnFromDetail = false;
            int pos = returnPosition;
            binding.recycler.post(new FocusTask(this, pos, 2));
        } else {
            View focused = getCurrentFocus();
            if (focused == null || focused == binding.keyword) {
                binding.keyword.requestFocus();
            }
        }
    }

    @Override
    public final void showSearchDialog() {
        SearchDialog dialog = new SearchDialog();
        dialog.listener = new ClickHandler(this, 2);
        dialog.adapter = new RecordAdapter(new Mapper(dialog, 18));
        dialog.show(getSupportFragmentManager());
    }

    // State of the site-tab filter task (SearchActivityTask mode 5): the last tab applied and
    // when, so a repeat within 200 ms is skipped; the per-site paging and filter are reset there.
    public int lastSelectedSite = -1;
    public long lastSelectTime;
    public final HashMap<String, String> pageMap = new HashMap<>();
    public String filterKey = "";
    public String filterValue = "";
}
