/*
 * Runs a TV home screen with four parts: a nav row plus a home button, a row of category classes,
 * a horizontal row of video cards, and a hero area that shows the selected card's backdrop or
 * poster, logo, metadata and description. Site config is loaded through SiteRegistry.shared, and
 * each category page requested with HomeViewModel.loadCategory comes back to onVideosLoaded. That
 * method drops results for a type that is no longer current, removes duplicates, advances the page
 * counter and caches unfiltered pages per type in pagesByType and pageNumberByType. Opening a
 * folder card pushes a FolderState snapshot onto folderStack and loads the folder under its own id
 * as the current type; popFolder restores the snapshot. dispatchKeyEvent moves focus between the
 * rows and builds the filter panel when OK is released over the class row. updateHero and loadHero
 * refresh the hero and preload nearby images, tracking their Glide targets so they can be cleared
 * when the type changes and on destroy.
 */
package com.tornerix.android.tv.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Cache;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Filter;
import com.tornerix.android.tv.bean.Func;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Style;
import com.tornerix.android.tv.bean.Value;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.service.DLNARendererService;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.custom.HeroImageView;
import com.tornerix.android.tv.ui.custom.ProgressLayout;
import com.tornerix.android.tv.ui.custom.TypingDotsView;
import com.tornerix.android.tvy.R;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionClickListener;
import unnamed.ActionRequest;
import unnamed.LiveValue;
import unnamed.TaskType;
import unnamed.AdapterNotify;
import unnamed.Notify;
import unnamed.AppState;
import unnamed.Assertions;
import unnamed.BackupRunnable;
import unnamed.BackupTask;
import unnamed.BaseActivity;
import unnamed.BundleFactory;
import unnamed.CallbackDispatcher;
import unnamed.CastEvent;
import unnamed.CastHandler;
import unnamed.ClassAdapter;
import unnamed.ClassListener;
import unnamed.ClassScroller;
import unnamed.ConfigCallback;
import unnamed.ContentType;
import unnamed.SingleValueHolder;
import unnamed.WallpaperTask;
import unnamed.ConfigLoadTask;
import unnamed.ConfigRegistry;
import unnamed.ControllerRegistry;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DnsResolver;
import unnamed.DrainTask;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.Executors;
import unnamed.FilterPresenter;
import unnamed.FolderState;
import unnamed.Formatter;
import unnamed.FuncPresenter;
import unnamed.HomeLayoutChangeListener;
import unnamed.HomeRunnable;
import unnamed.HomeViewModel;
import unnamed.ImageLoader;
import com.bumptech.glide.request.target.Target;
import unnamed.DisplayUtil;
import unnamed.KeyEventListener;
import unnamed.DpadEdgeInterceptor;
import unnamed.LoadListener;
import unnamed.LongClickListener;
import unnamed.MapFunction;
import androidx.lifecycle.ViewModelStore;
import unnamed.CastRegistry;
import unnamed.NavPresenter;
import unnamed.SettingEvent;
import unnamed.PlayerHolder;
import unnamed.PosterCache;
import unnamed.TypePresenterSelector;
import unnamed.Prefs;
import com.bumptech.glide.Priority;
import unnamed.ProxyHolder;
import com.bumptech.glide.RequestBuilder;
import unnamed.RequestCallback;
import unnamed.ResultObserver;
import unnamed.ScrollListener;
import unnamed.ScrollRunnable;
import unnamed.SearchGlobals;
import unnamed.SelectionListener;
import unnamed.ServerAction;
import unnamed.ServerEvent;
import unnamed.ServiceHolder;
import unnamed.ServiceState;
import unnamed.ServiceTask;
import unnamed.ShaderFactory;
import unnamed.SiteListener;
import unnamed.SiteConfig;
import unnamed.SiteRegistry;
import unnamed.SiteSearchDialog;
import unnamed.SiteSheetAdapter;
import unnamed.SiteSheetFragment;
import unnamed.StateTask;
import unnamed.StringUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BackgroundTask;
import unnamed.TaskRunner;
import unnamed.TextFormat;
import unnamed.ThemeDrawables;
import unnamed.TmdbCache;
import unnamed.ViewBinding;
import unnamed.ViewHost;
import androidx.lifecycle.ViewModelProvider;
import unnamed.VodActions;
import unnamed.VodListener;
import unnamed.VodLongClickListener;
import unnamed.VodPosterTask;
import unnamed.VodPresenter;
import unnamed.WeightLayoutParams;

/**
 * Receives site picks from the site sheet, class picks from the class adapter, and click and
 * long-click callbacks from the video cards, and keeps all list, paging and folder state for the
 * home screen in its own fields.
 */
public class HomeActivityV2 extends BaseActivity implements SiteListener, ClassListener, VodListener, KeyEventListener {

    /**
     * Set to 0 by the static initializer below.
     */
    public static final int startMode;

    public HomeViewModel viewModel;
    /**
     * Built once by getBinding; initView reads its root to apply the theme drawables to the whole
     * tree.
     */
    public ControllerRegistry binding;

    public HeroImageView heroBg;
    public HorizontalGridView recycler;
    public View posterProgress;
    public View posterEmpty;
    public HorizontalGridView navRecycler;
    public HorizontalGridView typeRecycler;
    public FrameLayout homeBtn;
    public FrameLayout posterCard;
    public ImageView posterCardImg;
    public MaterialTextView heroNameText;
    public ImageView heroLogoImg;
    public MaterialTextView heroMetaText;
    public MaterialTextView heroDescText;
    public ProgressLayout progressLayout;
    public ViewGroup navBar;
    public FrameLayout filterPanel;
    public LinearLayoutCompat filterRows;
    public View heroInfo;

    /**
     * Holds the cards now shown: the home list, a type's pages or a folder's contents. heroPos,
     * the position keys in imageTargetsByPos and every range check in this class index into it.
     */
    public ArrayObjectAdapter videoAdapter;
    public ArrayObjectAdapter navAdapter;
    public ClassAdapter classAdapter;
    public ClassScroller classScroller;

    /**
     * Index into classAdapter.items of the last class chosen through selectClass or
     * selectFirstClass. It is -1 until then and again after onSiteSelected, and onVodClick uses it
     * to title a folder snapshot.
     */
    public int selectedClassIndex = -1;
    /**
     * When the filter panel is built, these hold the last row that has a selected value and that
     * value's index within the row. Both stay -1 when no row has a selection.
     */
    public int selectedFilterRow = -1;
    public int selectedValueIndex = -1;
    /**
     * True from the moment the filter panel is built until hideFilterPanel runs. While it is set,
     * up and down keys move between filter rows, OK over the class row does not rebuild the panel,
     * and updateHero re-checks hero text overlap.
     */
    public boolean filterShown;
    /**
     * Checked on OK release over the class row: when true, the release does not open the filter
     * panel. This class only ever resets it to false.
     */
    public boolean keyLongPressed;
    /**
     * Set by onRestart just before it switches to HomeActivity, so the onDestroy that follows
     * skips the full teardown.
     */
    public boolean restarting;
    public boolean heroLoaded;
    /**
     * Time of the last back press that showed the exit tip. A second press less than 2000 ms later
     * finishes the activity.
     */
    public long lastBackTime;
    /**
     * searchVod clears the global search state only when the title differs from this one, so
     * searching the same title again keeps the earlier results.
     */
    public String lastSearchName;

    /**
     * Both tasks are posted with the system long-press timeout and removed on key release, so they
     * run only while OK over the class row, or down over a card, is held.
     */
    public final HomeRunnable okLongPressTask = new HomeRunnable(this, 4);
    public final HomeRunnable downLongPressTask = new HomeRunnable(this, 5);

    /**
     * Position last passed to updateHero, even one out of range. preloadImage skips it, and
     * onVodClick saves it as the restore position of a folder snapshot.
     */
    public int heroPos;
    public int heroOffset;
    /**
     * Logo URL now shown in the hero. updateHero reloads the logo only when the TMDB logo URL
     * differs from it.
     */
    public String heroLogoUrl;
    /**
     * Every preload target made by loadHero goes into this set so cancelImageRequests can clear
     * them all. The same targets are also kept per adapter position in imageTargetsByPos so
     * trimImageTargets can clear the ones outside its window.
     */
    public final ConcurrentHashMap.KeySetView pendingImageTargets = ConcurrentHashMap.newKeySet();
    public final ConcurrentHashMap imageTargetsByPos = new ConcurrentHashMap<>();
    /**
     * These three key sets are only emptied here, together with the targets, in
     * cancelImageRequests.
     */
    public final ConcurrentHashMap.KeySetView preloadKeys = ConcurrentHashMap.newKeySet();
    public final ConcurrentHashMap.KeySetView decodeKeys = ConcurrentHashMap.newKeySet();
    public final ConcurrentHashMap.KeySetView fetchKeys = ConcurrentHashMap.newKeySet();

    /**
     * Id of the type or folder whose pages are loaded; null means the home list. onVideosLoaded
     * drops any result whose type id differs from it.
     */
    public String currentTypeId;
    /**
     * Type id to the list of unfiltered cards loaded so far for that type; the key "home" holds
     * the home list. selectClass shows this list instead of reloading when the type has no filter
     * selections.
     */
    public final HashMap pagesByType = new HashMap<>();
    /**
     * Type id to the last page number loaded. A missing entry counts as 0, so the next request
     * asks for page 1.
     */
    public final HashMap pageNumberByType = new HashMap<>();
    /**
     * Type id to a map of filter key to selected value, read through getFilterSelections and
     * hasFilterSelections.
     */
    public final HashMap filterSelections = new HashMap<>();
    /**
     * True from a loadNextPage request until its result arrives, which stops a second page request
     * from going out while one is in flight.
     */
    public boolean pageLoading;
    /**
     * Set when a folder opens. When the first page arrives, onVideosLoaded clears it and posts a
     * ScrollRunnable to the card row; popFolder and clearFolderStack also clear it.
     */
    public boolean pendingFocus;
    public boolean hasMorePages = true;
    /**
     * When set and the result is for the home list, onVideosLoaded empties the adapter before
     * adding the new cards.
     */
    public boolean clearOnLoad;
    /**
     * True while the first page of a newly chosen type or folder is pending. onVideosLoaded
     * redirects an empty result to the first class only when this is false, and sets it during the
     * redirect so the redirect happens once.
     */
    public boolean switchingType;
    public boolean requestPending;
    public String folderTitle;
    /**
     * Stack of FolderState snapshots with the newest at the head; push and pop both work on the
     * head.
     */
    public final ArrayDeque folderStack = new ArrayDeque<>();
    /**
     * Stored by onConfigChanged before the new config loads.
     */
    public Config pendingConfig;
    public boolean siteReady;

    /**
     * These tasks are always removed with App.removeCallbacks before being posted again, so each
     * has at most one pending run and a quick series of calls leads to only the last run.
     */
    public final HomeRunnable heroRunnable = new HomeRunnable(this, 6);
    public final HomeRunnable logoRunnable = new HomeRunnable(this, 7);
    public final HomeRunnable fadeRunnable = new HomeRunnable(this, 8);
    public final HomeRunnable refreshRunnable = new HomeRunnable(this, 9);
    public int focusPos = -1;
    public final HomeRunnable selectRunnable = new HomeRunnable(this, 10);
    /**
     * Number of filter rows shifted up out of the panel by scrollFilterRows; it is reset to 0 each
     * time the panel is rebuilt.
     */
    public int filterScrollOffset;

    static {
        startMode = 0;
    }


    /**
     * Fills the nav row with six functions in a fixed order. dispatchKeyEvent treats position 0
     * and the last position as the edges that jump to the home button.
     */
    public static void populateNav(HomeActivityV2 av) {
        ArrayList list = new ArrayList();
        list.add(Func.create(R.string.home_live));
        list.add(Func.create(R.string.home_search));
        list.add(Func.create(R.string.home_history));
        list.add(Func.create(R.string.home_keep));
        list.add(Func.create(R.string.home_push));
        list.add(Func.create(R.string.home_setting));
        av.navAdapter.setItems(list, new FuncPresenter());
    }

    /**
     * Fades to alpha 0 when hiding, or to 1 otherwise, over 120 ms. The call returns early when
     * the view is already at that alpha, so repeated calls do not restart the animation. It
     * cancels any running fade so a reversal starts from the current alpha.
     */
    public static void fadeView(View view, boolean hide) {
        if (view == null) {
            return;
        }
        float f = hide ? 0.0f : 1.0f;
        if (view.getAlpha() == f) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(f).setDuration(120L).setInterpolator(new DecelerateInterpolator(2.0f)).start();
    }

    /**
     * Returns true only when the position is in the adapter's range, its view holder is currently
     * bound, and that view accepts focus. An in-range position whose view is not laid out returns
     * false.
     */
    public static boolean focusItemAt(HorizontalGridView horizontalGridView, int i) {
        RecyclerView.ViewHolder findViewHolderForAdapterPosition;
        RecyclerView.Adapter adapter = horizontalGridView.getAdapter();
        return adapter != null && i >= 0 && i < adapter.getItemCount() && (findViewHolderForAdapterPosition = horizontalGridView.findViewHolderForAdapterPosition(i)) != null && findViewHolderForAdapterPosition.itemView.requestFocus();
    }

    /**
     * Home site of the shared site registry; every category, action and detail request uses its
     * key.
     */
    public static Site currentSite() {
        return SiteRegistry.shared.getHome();
    }

    /**
     * Builds "year · remarks · genre", dropping an empty year or genre. The year falls back to the
     * TMDB release date and the genre comes from TMDB first, then the vod's type name. Remarks are
     * rewritten from TMDB data by the rules below.
     */
    public static String buildMetaText(Vod vod) {
        StringBuilder sb = new StringBuilder();
        String year = vod.getYear();
        if (TextUtils.isEmpty(year)) {
            year = TmdbCache.getReleaseDate(vod.getName());
        }
        if (!TextUtils.isEmpty(year)) {
            sb.append(year);
        }

        String type = TmdbCache.getGenre(vod.getName());
        if (TextUtils.isEmpty(type)) {
            type = vod.getTypeName();
        }
        String remarks = vod.getRemarks();
        String tmdbStatus = TmdbCache.getStatus(vod.getName());
        String mediaType = TmdbCache.getMediaType(vod.getName());
        // Looks for the words for episode (集), issue (期), season (季), finished (完结) and complete
        // (全). When none appear, the remarks are replaced by a generic label.
        boolean hasKeyword = remarks.contains("集") || remarks.contains("期") || remarks.contains("季") || remarks.contains("完结") || remarks.contains("全");

        // A TMDB movie always shows "电影" (movie). Finished remarks become "全N集" (all N episodes)
        // when TMDB knows the episode count; for example year 2021, remarks "已完结", 24 episodes and
        // genre Drama give "2021 · 全24集 · Drama".
        if ("movie".equals(mediaType)) {
            remarks = "电影";
        } else if (remarks.contains("完结")) {
            String episodes = TmdbCache.getEpisodes(vod.getName());
            if (!TextUtils.isEmpty(episodes)) {
                remarks = StringUtil.concat("全", episodes, "集");
            } else if (!TextUtils.isEmpty(tmdbStatus) && tmdbStatus.contains("全")) {
                remarks = tmdbStatus;
            } else if (!hasKeyword) {
                remarks = TextUtils.isEmpty(tmdbStatus) ? "剧集" : tmdbStatus;
            }
        } else if (!TextUtils.isEmpty(tmdbStatus) && tmdbStatus.contains("全") && remarks.contains("全")) {
            remarks = tmdbStatus;
        } else if (!hasKeyword) {
            remarks = "tv".equals(mediaType) && !TextUtils.isEmpty(tmdbStatus) ? tmdbStatus : "剧集";
        }

        // The separator goes in only when a year was written, so a card without a year starts
        // directly with its remarks.
        sb.append(sb.length() > 0 ? " · " : "").append(remarks);
        if (!TextUtils.isEmpty(type)) {
            sb.append(" · ").append(type);
        }
        return sb.toString();
    }

    /**
     * Walks up the parents one at a time. It returns true when the view is the container itself,
     * and false for a null view, which is what getCurrentFocus gives when nothing has focus.
     */
    public static boolean isDescendantOf(ViewGroup container, View view) {
        if (view == null) {
            return false;
        }
        if (view == container) {
            return true;
        }
        ViewParent parent = view.getParent();
        return (parent instanceof View) && isDescendantOf(container, (View) parent);
    }

    /**
     * Adds the getTop of the view and of each ancestor below root, giving the view's top edge in
     * root coordinates without scroll or translation. For example, a view 10 px into a parent that
     * sits 100 px into root gives 110. If root is not an ancestor, the sum runs to the top of the
     * hierarchy.
     */
    public static int sumTopUntil(View v, View root) {
        int sum = 0;
        View cur = v;
        while (cur != null && cur != root) {
            sum += cur.getTop();
            ViewParent p = cur.getParent();
            cur = p instanceof View ? (View) p : null;
        }
        return sum;
    }

    /**
     * Resets the class selection and the folder stack, then stores the site as home under the
     * current config. The posted SettingEvent(1) reaches onRefreshEvent, which schedules
     * refreshRunnable 50 ms later.
     */
    @Override
    public final void onSiteSelected(Site site) {
        selectedClassIndex = -1;
        clearFolderStack();
        progressLayout.setState(2);

        SiteConfig siteManager = SiteRegistry.shared;
        siteManager.setHome(siteManager.getConfig(), site, true);
        EventBus.getDefault().post(new SettingEvent(1));
    }

    /**
     * Inflates the layout once and checks that every required child exists. On the first missing
     * id it reports the resource name and returns null without storing a binding, so the next call
     * tries again. Only the two mask views go into the registry; initView looks up the rest again
     * with findViewById.
     */
    @Override
    public final ViewBinding getBinding() {
        if (binding == null) {
            View view = getLayoutInflater().inflate(R.layout.activity_home_v2, null, false);
            // Every required child must be present; the first missing one is reported.
            int[] ids = {R.id.bottomContent, R.id.filterPanel, R.id.filterRows, R.id.heroBg, R.id.heroBgUnder,
                    R.id.heroDescText, R.id.heroInfo, R.id.heroLogoImg, R.id.heroMetaText, R.id.heroNameText,
                    R.id.homeBtn, R.id.maskBottom, R.id.maskLeft, R.id.navBar, R.id.navRecycler, R.id.posterCard,
                    R.id.posterCardImg, R.id.posterEmpty, R.id.posterProgress, R.id.progressLayout, R.id.recycler,
                    R.id.typeRecycler};
            View maskBottom = null;
            View maskLeft = null;
            for (int id : ids) {
                View child = Formatter.findChildViewById(id, view);
                if (child == null) {
                    ErrorReporter.nullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                    return null;
                }
                // The two masks are the only children the registry keeps.
                if (id == R.id.maskBottom) {
                    maskBottom = child;
                } else if (id == R.id.maskLeft) {
                    maskLeft = child;
                }
            }
            binding = new ControllerRegistry(5, (FrameLayout) view, maskBottom, maskLeft);
            return binding;
        }
        return binding;
    }

    @Override
    public final void initView(Bundle arg) {
        // Warms up the TMDB and image hosts once per process, when TMDB is on.
        TaskRunner.execute(new BackgroundTask(1));
        heroBg = findViewById(R.id.heroBg);
        recycler = findViewById(R.id.recycler);
        posterProgress = findViewById(R.id.posterProgress);
        posterEmpty = findViewById(R.id.posterEmpty);
        navRecycler = findViewById(R.id.navRecycler);
        typeRecycler = findViewById(R.id.typeRecycler);
        homeBtn = findViewById(R.id.homeBtn);
        posterCard = findViewById(R.id.posterCard);
        posterCardImg = findViewById(R.id.posterCardImg);
        heroNameText = findViewById(R.id.heroNameText);
        heroLogoImg = findViewById(R.id.heroLogoImg);
        heroMetaText = findViewById(R.id.heroMetaText);
        heroDescText = findViewById(R.id.heroDescText);
        heroInfo = findViewById(R.id.heroInfo);
        progressLayout = findViewById(R.id.progressLayout);
        navBar = findViewById(R.id.navBar);
        filterPanel = findViewById(R.id.filterPanel);
        filterRows = findViewById(R.id.filterRows);

        // Layout changes of the filter rows and of the hero info block are reported through
        // listeners; animateHeroTexts measures these same views.
        if (filterRows != null) {
            filterRows.addOnLayoutChangeListener(new HomeLayoutChangeListener(this, 0));
        }
        if (heroInfo != null) {
            heroInfo.addOnLayoutChangeListener(new HomeLayoutChangeListener(this, 1));
        }

        // Gives the second child of the filter rows' parent a 16-stop black gradient. The alpha
        // follows a smoothstep from 153 down to 0: for i = 8, t = 0.533, s = 0.550, so alpha =
        // round(153 × 0.450) = 69. The colors have no RGB bits, so every stop is black with that
        // alpha.
        if (filterRows != null && filterRows.getParent() instanceof ViewGroup) {
            ViewGroup filterOverlay = (ViewGroup) filterRows.getParent();
            if (filterOverlay.getChildCount() >= 2) {
                View snippet = filterOverlay.getChildAt(1);
                if (snippet != null) {
                    int[] fadeColors = new int[16];
                    float[] fadePositions = new float[16];
                    for (int i = 0; i < 16; i++) {
                        float t = (float) i / 15f;
                        float s = t * t * (3f - 2f * t);
                        int alpha = Math.round(153f * (1f - s));
                        fadeColors[i] = (alpha << 24);
                        fadePositions[i] = t;
                    }
                    ShapeDrawable fadeBg = new ShapeDrawable(new RectShape());
                    fadeBg.setShaderFactory(new ShaderFactory(fadePositions, fadeColors));
                    snippet.setBackground(fadeBg);
                }
            }
        }

        progressLayout.setProgressView(new TypingDotsView(this));
        // The progress layout starts in state 2, the same state onSiteSelected and onConfigChanged
        // set and onBackPress tests for.
        progressLayout.setState(2);

        // The card row removes item animations, keeps ten off-screen holders, and draws the
        // focused card last so it stays on top. Focus scroll strategy 0 keeps the focused card at
        // the alignment point, while the nav and class rows use strategy 1 and scroll only as far
        // as needed.
        TypePresenterSelector cardPresenter = new TypePresenterSelector();
        cardPresenter.addPresenter(Vod.class, new VodPresenter(this, Style.rect(), true));
        videoAdapter = new ArrayObjectAdapter(cardPresenter);
        recycler.setAdapter(new ItemBridgeAdapter(videoAdapter));
        recycler.setHasFixedSize(true);
        recycler.setItemViewCacheSize(10);
        recycler.setFocusDrawingOrderEnabled(true);
        recycler.setHorizontalSpacing(DisplayUtil.dp2px(16));
        recycler.setItemAnimator(null);
        recycler.setFocusScrollStrategy(0);

        navRecycler.setHorizontalSpacing(DisplayUtil.dp2px(16));
        navRecycler.setFocusScrollStrategy(1);
        navAdapter = new ArrayObjectAdapter(new NavPresenter(this));
        navRecycler.setAdapter(new ItemBridgeAdapter(navAdapter));

        typeRecycler.setHorizontalSpacing(DisplayUtil.dp2px(12));
        // Row height -2 is WRAP_CONTENT, so class chips keep their own height.
        typeRecycler.setRowHeight(-2);
        typeRecycler.setFocusScrollStrategy(1);
        classAdapter = new ClassAdapter(this);
        typeRecycler.setAdapter(classAdapter);
        classScroller = new ClassScroller(typeRecycler);

        // The selection listeners on the class row and the card row, and the scroll listener on
        // the card row, are the only hooks this method installs on those rows.
        typeRecycler.addOnChildViewHolderSelectedListener(new SelectionListener(this, 0));
        recycler.addOnChildViewHolderSelectedListener(new SelectionListener(this, 1));
        recycler.addOnScrollListener(new ScrollListener(this, 1));

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = ViewHost.getFactory(this);
        CreationExtras extras = ViewHost.getExtras(this);
        // Asks for the view model under the same key that ViewModelProvider.get(Class) uses by
        // default, so any code fetching HomeViewModel from this activity the default way gets this
        // same instance. A null qualified name happens only for local or anonymous classes.
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass kotlinClass = JvmClassMappingKt.getKotlinClass(HomeViewModel.class);
        String qualifiedName = kotlinClass.getQualifiedName();
        if (qualifiedName == null) {
            Assertions.illegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        viewModel = (HomeViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), HomeViewModel.class);
        // Category results go to ResultObserver. Action results, from action cards clicked in
        // onVodClick, are shown as a notification with their message.
        viewModel.result.observe(this, new ResultObserver(this, 27));
        viewModel.action.observe(this, result -> Notify.show(result.getMsg()));

        // Sets the registry's config to the VOD config before loading, so the ConfigCallback works
        // with that config.
        SiteConfig siteManager = SiteRegistry.shared;
        siteManager.config = Config.vod();
        siteManager.load(new ConfigCallback(this, 1));

        CastRegistry playbackHolder = PlayerHolder.instance;
        playbackHolder.init();
        playbackHolder.load();
        WallpaperTask configHolder = ConfigRegistry.instance;
        configHolder.setConfig(Config.wall());

        homeBtn.setOnClickListener(new ActionClickListener(this, 3));
        homeBtn.setOnLongClickListener(new LongClickListener(this, 2));

        ThemeDrawables.setViewDrawables(homeBtn, R.drawable.selector_home_logo, 0);
        ThemeDrawables.applyThemeRecursive((FrameLayout) binding.root);
        // DrainTask runs 300 ms after setup, once the first frame has had time to appear.
        App.post(new DrainTask(1), 300L);
    }

    /**
     * Records the target both in the global set and in the set for its position; computeIfAbsent
     * creates that position's set on first use. This lets trimImageTargets clear the targets by
     * position and cancelImageRequests clear all of them.
     */
    public final void cacheImageTarget(int i, Target imageRequest) {
        pendingImageTargets.add(imageRequest);
        ((Set) imageTargetsByPos.computeIfAbsent(i, new MapFunction(3))).add(imageRequest);
    }

    /**
     * An explicit pick forces a reload, unlike onClassReselected.
     */
    @Override
    public final void onClassSelected(com.tornerix.android.tv.bean.Class clazz) {
        selectClass(clazz, true);
    }

    /**
     * Handles one page of category results. It drops stale results, redirects an empty first load
     * to the first class, removes duplicates, moves the page counter, updates the cache, and shows
     * or appends the cards.
     */
    public final void onVideosLoaded(Result result) {
        // An empty type id becomes null so that home results, which have no type id, match
        // currentTypeId null.
        String typeId = TextUtils.isEmpty(result.getTypeId()) ? null : result.getTypeId();
        // The user has moved on to another type or folder since this request went out, so its
        // results are thrown away.
        if (!TextUtils.equals(currentTypeId, typeId)) {
            SpiderDebug.log("Drop", "addVideo typeId drop: loading=%s result=%s", currentTypeId, result.getTypeId());
            return;
        }
        requestPending = false;

        // A first load that returns no videos but does return classes switches to the first class
        // and requests its page 1. switchingType stays true, so a second empty result is not
        // redirected again.
        if (!switchingType && result.getList().isEmpty() && !result.getTypes().isEmpty()) {
            com.tornerix.android.tv.bean.Class clazz = (com.tornerix.android.tv.bean.Class) result.getTypes().get(0);
            switchingType = true;
            currentTypeId = clazz.getTypeId();
            selectFirstClass();
            viewModel.loadCategory(currentSite().getKey(), clazz.getTypeId(), "1", getFilterSelections(clazz.getTypeId()));
            return;
        }

        // Any non-null type id, whether a class or a folder, takes the paged path; only the home
        // list takes the other one.
        boolean isFiltered = currentTypeId != null;
        switchingType = false;
        // Whether the row was empty before this result decides whether the hero is shown from card
        // 0 and whether pending focus is applied.
        boolean isEmpty = videoAdapter.size() == 0;
        if (!isFiltered && clearOnLoad) {
            clearOnLoad = false;
            videoAdapter.clear();
            isEmpty = true;
        }

        // An empty home result empties the row and sets state 3. An empty page for a type ends
        // paging, and if the row has no cards at all, the empty view fades in over 150 ms in place
        // of the cards.
        if (result.getList().isEmpty()) {
            if (!isFiltered) {
                videoAdapter.clear();
                heroBg.reset();
                progressLayout.setState(3);
                return;
            }
            hasMorePages = false;
            pageLoading = false;
            if (videoAdapter.size() == 0) {
                progressLayout.setState(1);
                recycler.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                recycler.setVisibility(View.INVISIBLE);
                posterProgress.setVisibility(View.GONE);
                posterEmpty.setAlpha(0f);
                posterEmpty.setVisibility(View.VISIBLE);
                posterEmpty.animate().alpha(1f).setDuration(150L).start();
                return;
            }
            showContent();
            return;
        }

        List list = result.getList();
        // Keeps only cards whose id is new to the row and to this page, since existingIds.add
        // returns false for repeats. For example, ids {a, b} in the row and a page [b, c, c] leave
        // [c]. A page made only of known ids is treated as the end of the list.
        if (isFiltered && !isEmpty && !list.isEmpty()) {
            HashSet existingIds = new HashSet();
            for (int i = 0; i < videoAdapter.size(); i++) {
                existingIds.add(((Vod) videoAdapter.get(i)).getId());
            }
            ArrayList deduped = new ArrayList();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Vod vod = (Vod) iterator.next();
                if (existingIds.add(vod.getId())) {
                    deduped.add(vod);
                }
            }
            if (deduped.isEmpty()) {
                hasMorePages = false;
                pageLoading = false;
                requestPending = false;
                return;
            }
            list = deduped;
        }

        // Moves the type's page counter forward by one and keeps paging while pages remain. With a
        // page count of 3, loading page 3 gives 3 < 3, which is false, so paging stops. A count of
        // 0 is taken as unknown and keeps paging until an empty or all-duplicate page arrives.
        if (isFiltered) {
            String currentTypeId2 = currentTypeId;
            Integer i2 = 0;
            int nextPage = ((Integer) pageNumberByType.getOrDefault(currentTypeId2, i2)) + 1;
            pageNumberByType.put(currentTypeId, nextPage);
            pageLoading = false;
            hasMorePages = nextPage < result.getPageCount() || result.getPageCount() == 0;
        }

        // Only pages requested without filters are cached per type, so the cached list selectClass
        // reuses never holds filtered results. The home entry is replaced by a copy of the whole
        // result list.
        HashMap cache = pagesByType;
        if (isFiltered) {
            if (!result.isFilteredRequest()) {
                List cached = (List) cache.get(currentTypeId);
                if (cached == null) {
                    cache.put(currentTypeId, new ArrayList<Vod>(list));
                } else {
                    cached.addAll(list);
                }
            }
        } else {
            cache.put("home", new ArrayList<Object>(result.getList()));
        }

        if (isFiltered && !isEmpty && recycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            recycler.stopScroll();
        }

        // Appends at the end. On the first page it shows the hero for card 0 at once, and for a
        // newly opened folder it posts the focus move once the cards are in the adapter.
        videoAdapter.addAll(videoAdapter.size(), list);
        if (isEmpty) {
            updateHero(0, 0, true, true);
            if (pendingFocus) {
                pendingFocus = false;
                recycler.post(new ScrollRunnable(this, 0, 1));
            }
        }

        progressLayout.setState(1);
        showContent();
        // If the first page is short, this goes straight on to the next page.
        loadMoreIfNeeded();
    }

    /**
     * Drops the pending logo task and every Glide preload target. A failure while clearing one
     * target is ignored so the others still get cleared and the tracking sets are still emptied.
     */
    public final void cancelImageRequests() {
        App.removeCallbacks(logoRunnable);
        for (Target imageTarget : (ConcurrentHashMap.KeySetView<Target, ?>) pendingImageTargets) {
            try {
                Glide.with(this).clear(imageTarget);
            } catch (Throwable th) {
            }
        }
        pendingImageTargets.clear();
        imageTargetsByPos.clear();
        preloadKeys.clear();
        decodeKeys.clear();
        fetchKeys.clear();
    }

    /**
     * Fills a short row: fewer than 7 cards asks for the next page. Only types and folders page;
     * the home list never does.
     */
    public final void loadMoreIfNeeded() {
        if (videoAdapter.size() < 7 && hasMorePages && currentTypeId != null) {
            loadNextPage();
        }
    }

    /**
     * Restores the newest folder snapshot. It cancels the view model's tasks and the "site" DNS
     * requests, so late results for the folder being left cannot arrive. The restore position is
     * clamped to the adapter: a saved 12 with 8 items becomes 7, and with no items it becomes 0.
     */
    public final void popFolder() {
        if (folderStack.isEmpty()) {
            return;
        }
        pendingFocus = false;
        viewModel.tasks.cancelAll();
        DnsResolver.cancel("site");

        FolderState folderState = (FolderState) folderStack.pop();
        String restoredFolderTitle = folderState.title;
        String restoredTypeId = folderState.typeId;
        ArrayList items = folderState.items;

        folderTitle = restoredFolderTitle;
        currentTypeId = restoredTypeId;
        clearOnLoad = folderState.clearOnLoad;
        switchingType = false;
        pageLoading = false;
        requestPending = false;
        hasMorePages = folderState.hasMore;

        // Puts the snapshot's cards back into the per-type cache, so a later selectClass for this
        // type can show them without reloading.
        if (restoredTypeId != null) {
            pageNumberByType.put(restoredTypeId, folderState.page);
            if (!items.isEmpty()) {
                ArrayList listForPages = new ArrayList<>(items);
                pagesByType.put(restoredTypeId, listForPages);
            }
        }

        videoAdapter.clear();
        videoAdapter.addAll(0, items);
        progressLayout.setState(1);
        showContent();

        int targetPos = Math.max(0, Math.min(folderState.position, videoAdapter.size() - 1));
        recycler.setSelectedPosition(targetPos);
        updateHero(targetPos, 0, true, true);
        loadMoreIfNeeded();
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it persist. A type with no entry
     * gets a new empty map that is not stored. A null key, meaning the home list, is allowed
     * because this is a HashMap.
     */
    public final HashMap getFilterSelections(String str) {
        Object orDefault = filterSelections.get(str);
        return orDefault == null ? new HashMap() : (HashMap) orDefault;
    }

    public final boolean hasFilterSelections(String str) {
        Object orDefault = filterSelections.get(str);
        return orDefault != null && !((HashMap) orDefault).isEmpty();
    }

    /**
     * Routes keys in a fixed order: menu, then a down release over cards, then OK over the class
     * row, then up and down inside the open filter panel, then general D-pad and back handling.
     * Anything not consumed goes to the superclass.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The menu key opens the site sheet, with this activity as the sheet's listener.
        if (BundleFactory.isMenuKey(event)) {
            SiteSheetFragment newInstance = new SiteSheetFragment();
            newInstance.adapter = new SiteSheetAdapter(newInstance);
            newInstance.activity = this;
            newInstance.show(getSupportFragmentManager());
            return true;
        }

        int keyCode;
        // In quick-search long-press mode, releasing down over a card cancels the pending
        // long-press task. A short down press over a card therefore does nothing, and only holding
        // it lets the task run.
        if (event.getAction() == 1 && event.getKeyCode() == 20 && Formatter.isQuickSearchLongPress() && isDescendantOf(recycler, getCurrentFocus())) {
            recycler.removeCallbacks(downLongPressTask);
            return true;
        }
        // While the filter panel is hidden, OK over the class row is always consumed. Its first
        // down schedules the long-press task, and repeats do nothing.
        if (!filterShown && BundleFactory.isEnterKey(event) && isDescendantOf(typeRecycler, getCurrentFocus())) {
            if (event.getAction() == 0) {
                if (event.getRepeatCount() == 0) {
                    keyLongPressed = false;
                    typeRecycler.removeCallbacks(okLongPressTask);
                    typeRecycler.postDelayed(okLongPressTask, ViewConfiguration.getLongPressTimeout());
                    return true;
                }
            } else if (event.getAction() == 1) {
                typeRecycler.removeCallbacks(okLongPressTask);
                boolean wasLongPressed = keyLongPressed;
                keyLongPressed = false;
                // A short release opens the filter panel, but only when no folder is open and the
                // selected class has at least one filter.
                if (!wasLongPressed && !filterShown && filterPanel != null && folderStack.isEmpty()) {
                    int pos = typeRecycler.getSelectedPosition();
                    if (pos < 0 || pos >= classAdapter.items.size()) {
                        return true;
                    }
                    com.tornerix.android.tv.bean.Class typeClazz = classAdapter.getItem(pos);
                    if (typeClazz == null) {
                        return true;
                    }
                    List<Filter> filterList = Cache.copy(typeClazz.getTypeId());
                    if (filterList.isEmpty()) {
                        return true;
                    }
                    // Marks the stored selections of currentTypeId on the filter values, so the
                    // panel opens showing what is in effect.
                    HashMap filterMap = getFilterSelections(currentTypeId);
                    for (Filter filter : filterList) {
                        if (filterMap.containsKey(filter.getKey())) {
                            filter.setSelected((String) filterMap.get(filter.getKey()));
                        }
                    }
                    filterRows.removeAllViews();
                    selectedFilterRow = -1;
                    selectedValueIndex = -1;
                    filterScrollOffset = 0;
                    int rowCount = filterList.size();
                    // Each filter becomes one 38 dp row holding a single horizontal grid. The
                    // grid's adapter reports picks through CallbackDispatcher, and its key
                    // interceptor is given the row index and the row count.
                    for (int f = 0; f < rowCount; f++) {
                        Filter filter = filterList.get(f);
                        List<Value> values = filter.getValue();
                        for (int v = 0; v < values.size(); v++) {
                            if (values.get(v).isSelected()) {
                                this.selectedFilterRow = f;
                                this.selectedValueIndex = v;
                                break;
                            }
                        }
                        LinearLayoutCompat row = new LinearLayoutCompat(this);
                        row.setOrientation(0);
                        row.setGravity(16);
                        row.setPadding(DisplayUtil.dp2px(16), 0, DisplayUtil.dp2px(24), 0);
                        row.setClipChildren(false);
                        row.setClipToPadding(false);

                        FilterPresenter presenter = new FilterPresenter(filter.getKey());
                        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(presenter);
                        presenter.listener = new CallbackDispatcher(this, rowAdapter, 7);
                        rowAdapter.setItems(filter.getValue(), null);

                        HorizontalGridView grid = new HorizontalGridView(this);
                        grid.setHorizontalSpacing(DisplayUtil.dp2px(8));
                        grid.setRowHeight(-2);
                        grid.setFocusScrollStrategy(0);
                        grid.setClipChildren(false);
                        grid.setClipToPadding(false);
                        grid.setPadding(0, DisplayUtil.dp2px(6), 0, DisplayUtil.dp2px(6));
                        grid.setAdapter(new ItemBridgeAdapter(rowAdapter));
                        grid.setOnKeyInterceptListener(new DpadEdgeInterceptor(f, rowCount, grid));

                        // Width 0 with weight 1 makes the grid fill the rest of the row. The fixed
                        // 38 dp row height is the same step used for the panel height and by
                        // scrollFilterRows.
                        WeightLayoutParams gridParams = new WeightLayoutParams(0, -2, 1.0f);
                        gridParams.gravity = 16;
                        grid.setLayoutParams(gridParams);
                        row.setLayoutParams(new WeightLayoutParams(-1, DisplayUtil.dp2px(38)));
                        row.addView(grid);
                        filterRows.addView(row);
                    }
                    // The cap of 266 dp is exactly seven 38 dp rows, so up to seven rows wrap
                    // their content and any more are clipped to seven rows' height.
                    // scrollFilterRows then shifts the rows to keep focus visible.
                    int panelHeight;
                    if (filterRows != null) {
                        int verticalPadding = filterRows.getPaddingTop() + filterRows.getPaddingBottom();
                        int contentHeight = verticalPadding + filterRows.getChildCount() * DisplayUtil.dp2px(38);
                        int maxHeight = verticalPadding + DisplayUtil.dp2px(266);
                        ViewGroup.LayoutParams panelParams = filterRows.getLayoutParams();
                        // Wrap the rows unless they would exceed the maximum panel height
                        panelHeight = contentHeight > maxHeight ? maxHeight : -2;
                        if (panelParams.height != panelHeight) {
                            panelParams.height = panelHeight;
                            filterRows.setLayoutParams(panelParams);
                        }
                    }
                    // The panel starts 720 dp above and transparent, then slides in over 220 ms.
                    // The hero texts are checked for overlap, and the nav bar stops taking focus
                    // and fades out. The task posted to filterRows runs after the new rows have
                    // been laid out.
                    filterShown = true;
                    filterPanel.animate().cancel();
                    filterPanel.setTranslationY(-DisplayUtil.dp2px(720));
                    filterPanel.setAlpha(0.0f);
                    filterPanel.setVisibility(View.VISIBLE);
                    animateHeroTexts(true);
                    filterPanel.animate().translationY(0.0f).alpha(1.0f).setDuration(220L).setInterpolator(new DecelerateInterpolator(2.0f)).withEndAction(new HomeRunnable(this, 1)).start();
                    if (navBar != null) {
                        navBar.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    }
                    navBar.animate().cancel();
                    navBar.animate().alpha(0.0f).setDuration(180L).start();
                    filterRows.post(new HomeRunnable(this, 2));
                    return true;
                }
                return true;
            }
            return true;
        }
        if (event.getAction() == 0) {
            keyCode = event.getKeyCode();
            // Up and down move focus between filter rows by hand. The walk climbs from the focused
            // view to its direct child of filterRows to find the current row. A key that would
            // leave the first or last row is consumed, so vertical keys never leave the panel.
            if (filterShown && (keyCode == 20 || keyCode == 19)) {
                View focused = getCurrentFocus();
                int rowIndex = -1;
                if (isDescendantOf(filterRows, focused)) {
                    View current = focused;
                    while (current != null) {
                        ViewParent parent = current.getParent();
                        if (parent == filterRows) {
                            rowIndex = filterRows.indexOfChild(current);
                            break;
                        }
                        current = parent instanceof View ? (View) parent : null;
                    }
                    if (rowIndex < 0) {
                        return true;
                    }
                    int target = keyCode == 20 ? rowIndex + 1 : rowIndex - 1;
                    if (target >= 0 && target < filterRows.getChildCount()) {
                        View targetRow = filterRows.getChildAt(target);
                        if (targetRow instanceof ViewGroup && ((ViewGroup) targetRow).getChildCount() > 0) {
                            View rowGridView = ((ViewGroup) targetRow).getChildAt(0);
                            if (rowGridView instanceof HorizontalGridView) {
                                HorizontalGridView rowGrid = (HorizontalGridView) rowGridView;
                                if (rowGrid.getAdapter() != null) {
                                    // Lands on the target row's own last selected position when it
                                    // is valid, and on position 0 otherwise. If that item's view
                                    // is not bound, focus does not move but the key is still
                                    // consumed.
                                    int desiredPos = 0;
                                    int focusedPos = rowGrid.getSelectedPosition();
                                    if (focusedPos >= 0 && focusedPos < rowGrid.getAdapter().getItemCount()) {
                                        desiredPos = focusedPos;
                                    }
                                    if (focusItemAt(rowGrid, desiredPos)) {
                                        scrollFilterRows(target);
                                        return true;
                                    }
                                    return true;
                                }
                            }
                        }
                        return true;
                    }
                    return true;
                }
            }
        }
        if (event.getAction() == 0) {
            // Up from the cards goes to the class row, or to the nav row if the class row is
            // hidden. Up from the class row goes to the home button.
            if (event.getKeyCode() == 19) {
                if (isDescendantOf(recycler, getCurrentFocus())) {
                    if (typeRecycler.getVisibility() == 0) {
                        return focusTypeRow();
                    }
                    return navRecycler.requestFocus();
                }
                if (isDescendantOf(typeRecycler, getCurrentFocus())) {
                    return homeBtn.requestFocus();
                }
            } else {
                if (event.getKeyCode() == 20) {
                    View currentFocus = getCurrentFocus();
                    // Down over a card searches its title at once. In quick-search long-press mode
                    // it only starts the long-press timer on the first down, so a short press does
                    // not search.
                    if (isDescendantOf(recycler, currentFocus) && currentFocus != null) {
                        Object vodTag = currentFocus.getTag();
                        if (vodTag instanceof Vod) {
                            Vod vod = (Vod) vodTag;
                            if (Formatter.isQuickSearchLongPress()) {
                                if (event.getRepeatCount() == 0) {
                                    recycler.removeCallbacks(downLongPressTask);
                                    recycler.postDelayed(downLongPressTask, ViewConfiguration.getLongPressTimeout());
                                }
                                return true;
                            }
                            searchVod(vod);
                            return true;
                        }
                    }
                    // Down from the nav row or the home button goes to the class row if it is
                    // visible, otherwise to the cards. Down from the class row goes to the cards.
                    if (isDescendantOf(navRecycler, getCurrentFocus()) || getCurrentFocus() == homeBtn) {
                        if (typeRecycler.getVisibility() == 0) {
                            return focusTypeRow();
                        }
                        return recycler.requestFocus();
                    } else if (isDescendantOf(typeRecycler, getCurrentFocus())) {
                        return recycler.requestFocus();
                    }
                }
                // Right on the last nav item and left on the first both go to the home button, and
                // left from the home button goes to the last nav item. Left on the first class is
                // consumed so focus cannot leave the row.
                if (event.getKeyCode() == 22 && isDescendantOf(navRecycler, getCurrentFocus()) && navRecycler.getSelectedPosition() >= navAdapter.size() - 1) {
                    return homeBtn.requestFocus();
                }
                if (event.getKeyCode() == 21) {
                    if (getCurrentFocus() == homeBtn) {
                        int navSize = navAdapter.size() - 1;
                        navRecycler.setSelectedPosition(navSize);
                        RecyclerView.ViewHolder navHolder = navRecycler.findViewHolderForAdapterPosition(navSize);
                        if (navHolder != null) {
                            return navHolder.itemView.requestFocus();
                        }
                        return navRecycler.requestFocus();
                    } else if (isDescendantOf(navRecycler, getCurrentFocus()) && navRecycler.getSelectedPosition() == 0) {
                        return homeBtn.requestFocus();
                    } else if (isDescendantOf(typeRecycler, getCurrentFocus()) && typeRecycler.getSelectedPosition() == 0) {
                        return true;
                    }
                }
                // Back closes the filter panel first, then leaves an open folder, then returns the
                // card row to its first card. Only after these does it fall through to the
                // superclass.
                if (event.getKeyCode() == 4) {
                    if (filterShown) {
                        hideFilterPanel(true);
                        return true;
                    } else if (!folderStack.isEmpty()) {
                        popFolder();
                        return true;
                    } else if (recycler.getSelectedPosition() > 0) {
                        recycler.setSelectedPosition(0);
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Slides the panel back up over 180 ms and restores the nav bar's focus and alpha over 250 ms.
     * The argument decides whether focus returns to the class row; selectClass passes false
     * because it handles focus itself.
     */
    public final void hideFilterPanel(boolean arg) {
        if (!filterShown || filterPanel == null) {
            return;
        }
        filterShown = false;
        filterPanel.animate().cancel();
        filterPanel.animate().translationY(-DisplayUtil.dp2px(720)).alpha(0.0f).setDuration(180L).withEndAction(new HomeRunnable(this, 3)).start();
        if (navBar != null) {
            navBar.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        navBar.animate().cancel();
        navBar.animate().alpha(1.0f).setDuration(250L).start();
        animateHeroTexts(false);
        if (arg) {
            focusTypeRow();
        }
    }

    /**
     * Action cards run their action through the view model, and the result shows up in the action
     * observer set in initView. Folder cards open in place. Any other card opens the detail
     * screen.
     */
    @Override
    public final void onVodClick(Vod vod) {
        if (vod.isAction()) {
            HomeViewModel homeViewModel = viewModel;
            String siteKey = currentSite().getKey();
            String action = vod.getAction();
            LiveValue actionLiveData = homeViewModel.action;
            ActionRequest request = new ActionRequest(siteKey, action, 1);
            homeViewModel.execute(TaskType.ACTION, actionLiveData, request);
        } else if (vod.isFolder()) {
            viewModel.tasks.cancelAll();
            DnsResolver.cancel("site");

            // The snapshot is titled with the current folder's title when inside a folder,
            // otherwise with the selected class's name, falling back to the site name, or an empty
            // string when none of these are available.
            String currentFolderTitle = "";
            if (!folderStack.isEmpty()) {
                if (folderTitle != null) {
                    currentFolderTitle = folderTitle;
                }
            } else if (selectedClassIndex >= 0 && selectedClassIndex < classAdapter.items.size()) {
                com.tornerix.android.tv.bean.Class clazz = classAdapter.getItem(selectedClassIndex);
                if (clazz != null && !TextUtils.isEmpty(clazz.getTypeName())) {
                    currentFolderTitle = clazz.getTypeName();
                } else {
                    Site currentSite = currentSite();
                    if (currentSite != null && currentSite.getName() != null) {
                        currentFolderTitle = currentSite.getName();
                    }
                }
            } else {
                Site currentSite = currentSite();
                if (currentSite != null && currentSite.getName() != null) {
                    currentFolderTitle = currentSite.getName();
                }
            }

            // Saves the current cards, the type, the page counter, the paging flags and the hero
            // position. popFolder later restores exactly this state and the focus position.
            String previousTypeId = currentTypeId;
            ArrayList videoListForSnapshot = new ArrayList<>(videoAdapter.size());
            Vod item;
            for (int i = 0; i < videoAdapter.size(); i++) {
                Object from = videoAdapter.get(i);
                if (from instanceof Vod) {
                    item = (Vod) from;
                    videoListForSnapshot.add(item);
                }
            }
            int pageIndex = 0;
            if (currentTypeId != null) {
                pageIndex = ((Integer) pageNumberByType.getOrDefault(currentTypeId, 0));
            }
            folderStack.push(new FolderState(previousTypeId, currentFolderTitle, videoListForSnapshot, pageIndex, hasMorePages, clearOnLoad, heroPos));
            // The folder's id becomes the current type, with its page counter cleared so the first
            // request is page 1. switchingType is set so an empty folder is not redirected to the
            // first class.
            folderTitle = vod.getName();
            currentTypeId = vod.getId();
            pageNumberByType.remove(currentTypeId);
            clearOnLoad = false;
            switchingType = true;
            pageLoading = false;
            hasMorePages = true;
            requestPending = false;

            TmdbCache.cancelAll();
            cancelImageRequests();
            PosterCache.cancelAll();

            videoAdapter.clear();
            // The card row is focused but blocks its descendants, so focus sits on the row itself
            // while it is empty. pendingFocus moves focus to the first card once results arrive,
            // and showContent lifts the block.
            recycler.setSelectedPosition(0);
            recycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            recycler.setVisibility(View.VISIBLE);
            recycler.requestFocus();
            pendingFocus = true;
            posterEmpty.setVisibility(View.GONE);
            posterProgress.setVisibility(View.VISIBLE);
            viewModel.loadCategory(currentSite().getKey(), vod.getId(), "1", new HashMap<>());
        } else {
            viewModel.tasks.cancelAll();
            // Records the hero's last URL with HeroImageView before leaving, as searchVod also
            // does.
            HeroImageView.setPendingUrl(heroBg.getLastUrl());
            DetailActivity.start(this, currentSite().getKey(), vod.getId(), vod.getName(), vod.getPic(), vod.getRemarks(), vod.getTypeName());
        }
    }

    public final void showContent() {
        posterProgress.setVisibility(View.GONE);
        posterEmpty.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        recycler.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Action and folder cards return false, so their long press is not consumed. For other cards
     * the position found by indexOf goes to the long-click listener, which gets -1 if the card is
     * no longer in the adapter.
     */
    @Override
    public final boolean onVodLongClick(Vod vod) {
        if (vod.isAction() || vod.isFolder()) {
            return false;
        }
        int pos = videoAdapter.indexOf(vod);
        VodActions.open(this, vod, "home", new VodLongClickListener(this, pos, 0));
        return true;
    }

    /**
     * Clears the row and the hero and sets loading state before loading the new config. A URL
     * starting with "file" is loaded only after DisplayUtil.requestPermission, through
     * ConfigLoadTask.
     */
    @Override
    public final void onConfigChanged(Config config) {
        videoAdapter.clear();
        heroBg.reset();
        heroBg.skipLoad = true;
        progressLayout.setState(2);

        pendingConfig = config;
        siteReady = false;
        if (config.getUrl().startsWith("file")) {
            DisplayUtil.requestPermission(this, new ConfigLoadTask(this, config, 3));
        } else {
            SiteConfig.load(config, new ConfigCallback(this, 1));
        }
    }

    /**
     * A new title clears the shared search results, sites, keywords and pending entries first. The
     * dialog's result comes back through CallbackDispatcher along with the vod.
     */
    public final void searchVod(Vod vod) {
        HeroImageView.setPendingUrl(heroBg.getLastUrl());
        if (!TextUtils.equals(lastSearchName, vod.getName())) {
            SearchGlobals.results.clear();
            SearchGlobals.sites.clear();
            SearchGlobals.keywords.clear();
            SearchGlobals.pending.clear();
        }
        lastSearchName = vod.getName();
        SiteSearchDialog.showSearch(this, vod.getName(), true, getString(R.string.play_search), null, null, true, new CallbackDispatcher(this, vod, 6));
    }

    /**
     * A missing file is ignored. The image is loaded without disk caching or animation and handed
     * to LoadListener.
     */
    public final void loadImageFile(File file) {
        if (!file.exists()) {
            return;
        }
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(this).load(file).diskCacheStrategy(DiskCacheStrategy.NONE)).dontAnimate();
        requestBuilder.into(new LoadListener(this, 2));
    }

    /**
     * Asks for the page after the last one loaded, using the type's filter selections. For
     * example, a stored page 2 requests "3". Requests are blocked while one is in flight, after
     * the last page, and for the home list.
     */
    public final void loadNextPage() {
        if (pageLoading || !hasMorePages) {
            return;
        }
        if (currentTypeId == null) {
            return;
        }
        int page = ((Integer) pageNumberByType.getOrDefault(currentTypeId, 0)) + 1;
        pageLoading = true;
        requestPending = true;
        viewModel.loadCategory(currentSite().getKey(), currentTypeId, String.valueOf(page), getFilterSelections(currentTypeId));
    }

    /**
     * Updates the class highlight, then reloads only when forced, when the class is home, or when
     * the type has changed. A home class is refreshed through refreshRunnable 50 ms later rather
     * than loaded here.
     */
    public final void selectClass(com.tornerix.android.tv.bean.Class clazz, boolean forceReload) {
        clearFolderStack();
        if (filterShown) {
            hideFilterPanel(false);
        }

        // The adapter change is posted with both the old and new positions, so both chips are
        // redrawn.
        ClassAdapter classAdapter = this.classAdapter;
        int newSelection = classAdapter.items.indexOf(clazz);
        int oldSelection = classAdapter.selected;
        if (oldSelection != newSelection) {
            classAdapter.selected = newSelection;
            App.post(new AdapterNotify(classAdapter, oldSelection, newSelection, 4));
        }
        selectedClassIndex = this.classAdapter.items.indexOf(clazz);

        App.removeCallbacks(selectRunnable);
        if (forceReload || clazz.isHome() || !TextUtils.equals(clazz.getTypeId(), currentTypeId)) {
            if (clazz.isHome()) {
                App.removeCallbacks(refreshRunnable);
                App.post(refreshRunnable, 50L);
                return;
            }

            // Cancels TMDB, image, poster and "site" DNS work for the old type before showing the
            // new one.
            currentTypeId = clazz.getTypeId();
            clearOnLoad = false;
            TmdbCache.cancelAll();
            cancelImageRequests();
            PosterCache.cancelAll();

            DnsResolver.cancel("site");

            Object pageListObject = null;
            // The cached list is used only when the type has no filter selections, since it holds
            // unfiltered pages only.
            if (!hasFilterSelections(clazz.getTypeId())) {
                pageListObject = pagesByType.get(clazz.getTypeId());
            }
            List pageList = (List) pageListObject;
            if (pageList != null) {
                showCachedList(pageList);
                return;
            }

            // With no cache, the row is emptied and page 1 is requested with the spinner showing.
            // The type's page counter is removed so counting starts again.
            videoAdapter.clear();
            switchingType = true;
            pageLoading = false;
            hasMorePages = true;
            requestPending = false;
            pageNumberByType.remove(clazz.getTypeId());
            recycler.setVisibility(View.INVISIBLE);
            posterProgress.setVisibility(View.VISIBLE);
            posterEmpty.setVisibility(View.GONE);
            viewModel.loadCategory(currentSite().getKey(), clazz.getTypeId(), "1", getFilterSelections(currentTypeId));
        }
    }

    /**
     * A reselect does not force a reload, so picking the current non-home type again does nothing.
     */
    @Override
    public final void onClassReselected(com.tornerix.android.tv.bean.Class c) {
        selectClass(c, false);
    }

    /**
     * The hero position is skipped because loadHero handles it, and cards without a TMDB backdrop
     * are skipped. The backdrop and logo fetch runs on the task pool.
     */
    public final void preloadImage(Vod vod, int i) {
        if (vod == null) return;
        if (i == heroPos) return;
        String pic = TmdbCache.getBackdrop(vod.getName());
        if (TextUtils.isEmpty(pic)) return;
        String logo = TmdbCache.getLogo(vod.getName());
        TaskRunner.pool.execute(new VodPosterTask(this, pic, i, logo, vod, 1));
    }

    /**
     * Keeps images for a window of two cards on each side of centerPos. For example, centerPos 5
     * keeps 3 to 7, both in PosterCache and among the tracked Glide targets. Targets for other
     * positions are cleared and dropped from both sets, and then backdrops are preloaded for the
     * cards in the window.
     */
    public final void trimImageTargets(int centerPos) {
        int start = centerPos - 2;
        int end = centerPos + 2;
        PosterCache.retain(start, end);

        // Removing entries while walking the key set is allowed here because ConcurrentHashMap
        // iterators are weakly consistent.
        for (Object keyObject : imageTargetsByPos.keySet()) {
            Integer key = (Integer) keyObject;
            if (key < start || key > end) {
                Set targets = (Set) imageTargetsByPos.remove(key);
                if (targets != null) {
                    for (Target target : (Set<Target>) targets) {
                        try {
                            Glide.with(this).clear(target);
                        } catch (Throwable th) {
                        }
                        pendingImageTargets.remove(target);
                    }
                }
            }
        }

        for (int i = start; i <= end; i++) {
            if (i >= 0 && i < videoAdapter.size()) {
                Object o = videoAdapter.get(i);
                if (o instanceof Vod) {
                    preloadImage((Vod) o, i);
                }
            }
        }
    }

    /**
     * Drops the cached pages and the page counter of the current type and requests page 1 again
     * with its filters. On the home list it does nothing.
     */
    public final void reloadCurrentType() {
        String typeId = currentTypeId;
        if (typeId == null) return;

        pagesByType.remove(typeId);
        pageNumberByType.remove(currentTypeId);
        pageLoading = false;
        hasMorePages = true;
        requestPending = false;
        switchingType = true;
        videoAdapter.clear();
        recycler.setVisibility(View.INVISIBLE);
        posterProgress.setVisibility(View.VISIBLE);
        posterEmpty.setVisibility(View.GONE);

        viewModel.loadCategory(currentSite().getKey(), currentTypeId, "1", getFilterSelections(currentTypeId));
    }

    /**
     * Keeps the current class, or uses the first one when the selection is out of range. The
     * scroll and focus are posted, so true means a move was queued, not that focus has already
     * moved.
     */
    public final boolean focusTypeRow() {
        if (typeRecycler.getVisibility() != View.VISIBLE) {
            return false;
        }
        int selected = typeRecycler.getSelectedPosition();
        if (selected < 0 || selected >= classAdapter.items.size()) {
            selected = 0;
        }
        typeRecycler.setSelectedPosition(selected);
        typeRecycler.post(new ScrollRunnable(this, selected, 0));
        return true;
    }

    /**
     * A cast for the config already in use saves the history and starts playback at once.
     * Otherwise the cast's config is loaded first and CastHandler takes over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastEvent(CastEvent event) {
        if (SiteRegistry.shared.getConfig().equals(event.config)) {
            History history = event.history.save(SiteConfig.getCid());
            VideoActivity.start(this, history.getSiteKey(), history.getVodId(), history.getVodName(), history.getVodPic(), null, false, true, false);
            return;
        }
        CastHandler handler = new CastHandler(this, event, 2);
        SiteConfig.load(event.config, handler);
    }

    /**
     * A wallpaper change reapplies the wallpaper, and a value with ordinal 1 refreshes the home
     * screen through the same SettingEvent path that onSiteSelected uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigEvent(SingleValueHolder event) {
        if (event.value == ContentType.WALL) applyWall();
        if (event.value.ordinal() != 1) return;
        EventBus bus = EventBus.getDefault();
        bus.post(new SettingEvent(1));
    }

    /**
     * During a switch to the other home screen the teardown is skipped, so services and shared
     * state stay alive for it. Otherwise it clears images, stops the DLNA renderer, and removes
     * the player holder's references to this activity.
     */
    @Override
    public final void onDestroy() {
        if (restarting) {
            super.onDestroy();
            return;
        }
        cancelImageRequests();
        PosterCache.cancelAll();

        Intent service = new Intent(this, DLNARendererService.class);
        stopService(service);
        CastRegistry playbackHolder = PlayerHolder.instance;
        playbackHolder.activity = null;
        playbackHolder.home = null;
        playbackHolder.listener = null;
        playbackHolder.callback = null;
        ProxyHolder.instance.released = true;

        // Releases the site registry and, unless "backup_auto" is off, runs a backup. It also
        // cancels all DNS requests and, if a service is running, schedules its task.
        SiteRegistry.shared.release();
        boolean autoBackup = Prefs.getBoolean("backup_auto", true);
        if (autoBackup) {
            BackupTask task = new BackupTask(7);
            TaskRunner.run(new BackupRunnable(0, task));
        }
        DnsResolver.cancelAll();
        ServiceState serviceState = ServiceHolder.instance;
        if (serviceState.service != null) {
            TaskRunner.run(new ServiceTask(serviceState, 3));
        }
        TaskRunner.run(new StateTask(Formatter.logServer, 29));
        super.onDestroy();
    }

    /**
     * Refresh requests that arrive within 50 ms of each other merge into one run of
     * refreshRunnable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SettingEvent event) {
        if (event.type != 1) return;
        App.removeCallbacks(refreshRunnable);
        App.post(refreshRunnable, 50L);
    }

    /**
     * When the V2 home screen has been turned off, returning to this screen opens HomeActivity
     * instead. restarting is set first so the onDestroy caused by finish keeps shared state.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        if (Formatter.homeV2Enabled()) return;

        restarting = true;
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Raises the shared HTTP client's dispatcher limits to 64 concurrent requests, and 15 per
     * host, on every resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        DnsResolver.client().dispatcher().setMaxRequests(64);
        DnsResolver.client().dispatcher().setMaxRequestsPerHost(15);
    }

    /**
     * Action ordinal 0 opens the search screen, passing the text as "keyword" when it is present.
     * Ordinal 1 plays the pushed text. Any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerEvent(ServerEvent event) {
        ServerAction action = event.action;
        String searchKeyword = event.text;
        int actionOrdinal = action.ordinal();
        if (actionOrdinal != 0) {
            if (actionOrdinal != 1) return;
            VideoActivity.startFromPush(this, searchKeyword, true);
            return;
        }
        Intent intent = new Intent(this, SearchActivityV2.class);
        if (!TextUtils.isEmpty(searchKeyword)) {
            intent.putExtra("keyword", searchKeyword);
        }
        startActivity(intent);
    }

    /**
     * Drops every snapshot without restoring any of them; callers set the current list state
     * themselves.
     */
    public final void clearFolderStack() {
        if (folderStack.isEmpty()) {
            return;
        }
        folderStack.clear();
        folderTitle = null;
        pendingFocus = false;
    }

    /**
     * Shifts all rows up so the focused row stays inside the seven-row panel. The offset is i - 6,
     * limited to between 0 and rows - 7. With 10 rows, row 8 gives 2 (76 dp) and row 9 gives 3.
     * Seven rows or fewer always give 0.
     */
    public final void scrollFilterRows(int i) {
        if (filterRows == null || filterRows.getChildCount() == 0) {
            return;
        }

        int totalRows = filterRows.getChildCount();
        int totalOffset = Math.max(0, Math.min((i - 6), Math.max(0, (totalRows - 7))));
        if (totalOffset != filterScrollOffset) {
            filterScrollOffset = totalOffset;
            int yOffset = DisplayUtil.dp2px(38) * totalOffset;
            for (int j = 0; j < filterRows.getChildCount(); j++) {
                filterRows.getChildAt(j).setTranslationY(-yOffset);
            }
        }
    }

    /**
     * Highlights and scrolls to the first class without loading anything. onVideosLoaded sets
     * currentTypeId and sends the request itself.
     */
    public final void selectFirstClass() {
        if (this.classAdapter.items.size() <= 0) return;

        ClassAdapter classAdapter = this.classAdapter;
        int oldSelection = classAdapter.selected;
        if (oldSelection != 0) {
            classAdapter.selected = 0;
            App.post(new AdapterNotify(classAdapter, oldSelection, 0, 4));
        }

        selectedClassIndex = 0;
        typeRecycler.setSelectedPosition(0);
        classScroller.scrollTo(0, false);
    }

    /**
     * Shows a cached type list after cancelling the old type's image work. Paging resumes from the
     * type's stored page counter. The hero is given the delayed load (immediate false), so the
     * change shows without waiting on the backdrop.
     */
    public final void showCachedList(List pageList) {
        TmdbCache.cancelAll();
        cancelImageRequests();
        PosterCache.cancelAll();
        DnsResolver.cancel("site");

        videoAdapter.clear();
        videoAdapter.addAll(0, pageList);
        switchingType = false;
        pageLoading = false;
        requestPending = false;
        hasMorePages = true;

        updateHero(0, 0, false, true);
        progressLayout.setState(1);
        showContent();
        loadMoreIfNeeded();
    }

    /**
     * When the filter panel is visible, it finds the panel's bottom in content-root coordinates.
     * The name and logo fade out if that bottom reaches to within 8 dp of the hero info top, and
     * the meta and description fade out if it reaches the meta text. For example, a bottom of 400
     * px against a header top of 380 px hides the header.
     */
    public final void animateHeroTexts(boolean filterVisible) {
        if (filterRows == null || heroInfo == null || heroMetaText == null) {
            return;
        }
        View root = findViewById(android.R.id.content);
        if (root == null) {
            return;
        }

        boolean hideHeader = false;
        boolean hideMeta = false;
        if (filterVisible) {
            int bottomBase = filterRows.getHeight();
            // A panel that has not been laid out yet has height 0, so nothing is changed until it
            // has been measured.
            if (bottomBase <= 0) {
                return;
            }
            int bottomY = bottomBase + sumTopUntil(filterRows, root);
            int margin = DisplayUtil.dp2px(8);
            int headerTop = sumTopUntil(heroInfo, root);
            int metaTop = sumTopUntil(heroMetaText, root);
            hideHeader = bottomY >= headerTop - margin;
            hideMeta = bottomY >= metaTop - margin;
        }

        fadeView(heroNameText, hideHeader);
        fadeView(heroLogoImg, hideHeader);
        fadeView(heroMetaText, hideMeta);
        fadeView(heroDescText, hideMeta);
    }

    /**
     * Fills the hero texts for position i right away. Argument z chooses an immediate backdrop
     * load over one delayed by 200 ms, and z2 schedules fadeRunnable after 250 ms. heroPos is
     * stored even when i is out of range, and then nothing else happens.
     */
    public final void updateHero(int i, int i2, boolean z, boolean z2) {
        long currentTimeMillis = System.currentTimeMillis();
        heroPos = i;
        heroOffset = i2;
        if (i < 0 || i >= videoAdapter.size()) {
            return;
        }
        Object item = videoAdapter.get(i);
        if (item instanceof Vod) {
            Vod vod = (Vod) item;

            heroNameText.setText(TextFormat.format(vod.getName()));
            heroMetaText.setText(buildMetaText(vod));

            String movieContent = vod.getContent();
            if (TextUtils.isEmpty(movieContent)) {
                movieContent = TmdbCache.getOverview(vod.getName());
            }
            heroDescText.setText(movieContent);

            long currentTimeMillis2 = System.currentTimeMillis();
            String tmdbLogoUrl = TmdbCache.getLogo(vod.getName());
            // The logo is reloaded only when the TMDB logo URL changes. A cached logo file shows
            // the logo at once. Otherwise the name stays visible and the logo task runs after 200
            // ms, or at once for an immediate update.
            if (!TextUtils.isEmpty(tmdbLogoUrl)) {
                if (!tmdbLogoUrl.equals(heroLogoUrl)) {
                    heroLogoUrl = tmdbLogoUrl;
                    File logoFile = PosterCache.getFile(tmdbLogoUrl);
                    MaterialTextView nameText = heroNameText;
                    long j = 0;
                    HomeRunnable task = logoRunnable;
                    if (logoFile != null) {
                        nameText.setVisibility(View.GONE);
                        heroLogoImg.setVisibility(View.VISIBLE);
                        App.removeCallbacks(task);
                        App.post(task, 0L);
                    } else {
                        nameText.setVisibility(TextUtils.isEmpty(nameText.getText()) ? View.INVISIBLE : View.VISIBLE);
                        heroLogoImg.setVisibility(View.GONE);
                        heroLogoImg.setImageDrawable(null);
                        App.removeCallbacks(task);
                        if (!z) {
                            j = 200;
                        }
                        App.post(task, j);
                    }
                }
            } else {
                heroLogoUrl = null;
                heroLogoImg.setVisibility(View.GONE);
                MaterialTextView nameText = heroNameText;
                nameText.setVisibility(TextUtils.isEmpty(nameText.getText()) ? View.INVISIBLE : View.VISIBLE);
            }
            heroMetaText.setVisibility(TextUtils.isEmpty(heroMetaText.getText()) ? View.INVISIBLE : View.VISIBLE);
            heroDescText.setVisibility(TextUtils.isEmpty(heroDescText.getText()) ? View.INVISIBLE : View.VISIBLE);
            // Changed text lengths can change the hero's layout, so overlap with the open filter
            // panel is checked again.
            if (filterShown) {
                animateHeroTexts(true);
            }

            long currentTimeMillis3 = System.currentTimeMillis();
            HomeRunnable runnable = heroRunnable;
            if (z) {
                App.removeCallbacks(runnable);
                loadHero(i);
            } else {
                App.removeCallbacks(runnable);
                App.post(runnable, 200L);
            }
            if (z2) {
                App.removeCallbacks(fadeRunnable);
                App.post(fadeRunnable, 250L);
            }

            // Logs the time spent on each stage and the current memory use in MB.
            long currentTimeMillis4 = System.currentTimeMillis();
            Runtime runtime = Runtime.getRuntime();
            long usedMem = (runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024;
            long maxMem = runtime.maxMemory() / 1024 / 1024;

            Object[] objArr = new Object[8];
            objArr[0] = Integer.valueOf(i);
            objArr[1] = currentTimeMillis2 - currentTimeMillis;
            objArr[2] = currentTimeMillis3 - currentTimeMillis2;
            objArr[3] = currentTimeMillis4 - currentTimeMillis3;
            objArr[4] = currentTimeMillis4 - currentTimeMillis;
            objArr[5] = Integer.valueOf(PosterCache.downloads.size());
            objArr[6] = usedMem;
            objArr[7] = maxMem;
            SpiderDebug.log("Hero Update", "pos=%d setText=%dms logo=%dms tasks=%dms total=%dms dl=%d mem=%d/%dMB", objArr);
        }
    }

    /**
     * Shows the TMDB backdrop when there is one, and otherwise shows the poster card. It then
     * preloads posters two cards on each side, queues TMDB loading for this card and trims image
     * targets to the same window.
     */
    public final void loadHero(int pos) {
        long currentTimeMillis = System.currentTimeMillis();
        if (pos < 0 || pos >= videoAdapter.size()) {
            return;
        }
        Object tmp = videoAdapter.get(pos);
        if (!(tmp instanceof Vod)) {
            return;
        }
        Vod vod = (Vod) tmp;
        String tmdbBackdrop = TmdbCache.getBackdrop(vod.getName());
        String heroUrl = TextUtils.isEmpty(tmdbBackdrop) ? "" : tmdbBackdrop;
        if (!TextUtils.isEmpty(heroUrl)) {
            heroBg.load(heroUrl, pos, new HomeRunnable(this, 0));
            posterCard.setVisibility(View.GONE);
        } else {
            heroBg.reset();
            posterCard.setVisibility(View.VISIBLE);
            // The card's own picture is used when TMDB has no poster, or when TMDB has no detail
            // and no keep id is stored for the key siteKey@@@id@@@cid.
            String siteKey = vod.getSiteKey() + "@@@" + vod.getId() + "@@@" + SiteConfig.getCid();
            String tmdbPoster = TmdbCache.getPoster(vod.getName());
            boolean usePoster = TextUtils.isEmpty(tmdbPoster)
                || (!TmdbCache.hasDetail(vod.getName()) && TextUtils.isEmpty(TmdbCache.getKeepId(siteKey)));
            String backup = usePoster ? vod.getPic() : tmdbPoster;
            ImageLoader.load(vod.getName(), backup, "", posterCardImg, 0, 0, true, 12.0f);
        }
        long currentTimeMillis2 = System.currentTimeMillis();

        // Preloads are sized 150 dp wide with a 1.5 height ratio, for example 300 × 450 px at
        // density 2, and run at low priority.
        int w = DisplayUtil.dp2px(150);
        int h = (int) (w * 1.5f);

        for (int pre = pos - 2; pre <= pos + 2; pre++) {
            if (pre >= 0 && pre < videoAdapter.size()) {
                Object preTmp = videoAdapter.get(pre);
                if (preTmp instanceof Vod) {
                    String preUrl = ((Vod) preTmp).getPic();
                    if (!TextUtils.isEmpty(preUrl)) {
                        try {
                            Target target = ((RequestBuilder)
                                ((RequestBuilder)
                                    ((RequestBuilder)
                                        Glide.with(this).load(ImageLoader.getUrl(preUrl))
                                    .override(w, h))
                                .centerCrop())
                            .priority(Priority.LOW))
                            .preload();
                            cacheImageTarget(pre, target);
                        } catch (Throwable th) {}
                    }
                }
            }
        }
        TmdbCache.enqueueLoad(vod, new RequestCallback(this, 1), "home", -1);
        trimImageTargets(pos);

        long currentTimeMillis3 = System.currentTimeMillis();
        Runtime runtime = Runtime.getRuntime();
        long usedMem = (runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024;
        long maxMem = runtime.maxMemory() / 1024 / 1024;
        SpiderDebug.log("Hero Load Start", "pos=%d init=%dms tasks=%dms dl=%d mem=%d/%dMB",
            pos, currentTimeMillis2 - currentTimeMillis,
            currentTimeMillis3 - currentTimeMillis2,
            PosterCache.downloads.size(), usedMem, maxMem);
    }

    /**
     * Back closes the filter panel, then leaves an open folder, then stops a load in state 2.
     * While background playback is running, it sends the task to the back instead of finishing.
     * Otherwise a second press within two seconds exits, and the first press only shows the exit
     * tip.
     */
    @Override
    public final void onBackPress() {
        if (filterShown) {
            hideFilterPanel(true);
            return;
        } else if (!folderStack.isEmpty()) {
            popFolder();
            return;
        } else if (progressLayout.state == 2) {
            heroBg.reset();
            progressLayout.setState(3);
            return;
        } else if (PlaybackService.B) {
            moveTaskToBack(true);
            return;
        } else {
            long now = System.currentTimeMillis();
            if (now - lastBackTime < 2000L) {
                finish();
            } else {
                lastBackTime = now;
                AppState.show(R.string.app_exit_tip);
            }
        }
    }
}
