/*
 * Runs one keyword search across all searchable sites and shows the hits in a dialog with two
 * horizontal rows: sites that answered with results, and the videos of the selected site. initView
 * builds the adapters and the keyword chips, then loadSearch takes one of three paths: restore a
 * snapshot saved under "siteKey@@vodId" in SearchGlobals, join a search already registered there
 * for the keyword, or start a new one through an activity-scoped view model. Each incoming Result
 * goes through handleResult, which fills resultsBySite and respondedSites and fills the video row
 * from the first site with hits. Clicking a video saves the whole panel state before calling the
 * listener, and onDismiss and onDestroyView remove the listeners this dialog added to the shared
 * maps. Much of the scrolling is posted or hooked to pre-draw listeners, so it runs only once the
 * rows have laid out their children.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.custom.TypingDotsView;
import com.tornerix.android.tvy.R;
import com.github.catvod.crawler.SpiderDebug;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Implements VodClickListener so the video presenter, built with this dialog in initView, can
 * report clicks back to onItemClick and onItemLongClick.
 */
public final class SiteSearchDialog extends BaseDialogFragment implements VodClickListener {

    /**
     * Set in onCreateDialog and set to null in onDestroyView. Most methods return early when it is
     * null because posted and delayed tasks can run after the views are gone.
     */
    public SiteSearchBinding binding;
    public long startTime;
    /**
     * Text of the badge view; showSearch replaces this default only when it is given a non-empty
     * title.
     */
    public String title = DisplayUtil.getString(R.string.play_change);
    /**
     * The constructor sets keyword and searchText to the same value; searchText is what
     * loadSearch, alias recording and keyword-chip removal use.
     */
    public final String keyword;
    public String searchText;
    /**
     * Result-row position captured on click when restorePosition is set; onResume applies it once
     * and resets it to -1, which means nothing pending.
     */
    public int pendingPosition = -1;
    /**
     * Passed as needReturn by showSearch: when true the dialog stays open after a video click,
     * when false onItemClick dismisses it.
     */
    public final boolean restorePosition;
    public final VodClickListener listener;
    public SiteAdapter siteAdapter;
    public ArrayObjectAdapter vodAdapter;
    public ArrayObjectAdapter keywordAdapter;
    public SearchViewModel viewModel;
    /**
     * Sites whose isSearchable is true, in registry order. hasSite filters against this list, and
     * its size is both the "n/m" denominator and the number of answers handleResult waits for.
     */
    public final ArrayList searchableSites = new ArrayList<>();
    /**
     * Site key to that site's video list, in the order sites first answered; handleResult replaces
     * a site's entry rather than appending to it.
     */
    public final LinkedHashMap resultsBySite = new LinkedHashMap<>();
    public final HashMap siteIndex = new HashMap<>();
    /**
     * Key of the site whose videos fill vodAdapter. It stays empty until the first site with hits
     * arrives, and handleResult uses that emptiness to fill the row only once.
     */
    public String currentSiteKey = "";
    /**
     * Keys of sites that answered at all, even with an empty list; updateResultCount counts them
     * for the progress figure.
     */
    public final HashSet respondedSites = new HashSet<>();
    /**
     * Each entry is a copy of the video row taken when a folder item was opened; onSiteSelected
     * clears it.
     */
    public final ArrayList folderStack = new ArrayList<>();
    public String folderSiteKey = "";
    public String folderVodId = "";
    /**
     * While true, onSiteSelected ignores site selections so a folder's contents are not replaced.
     */
    public boolean inFolder;
    public boolean targetSelected;
    /**
     * Set at the end of a restore; scrollVodWithRetry consumes it once to enlarge the focused
     * card.
     */
    public boolean layoutDone;
    /**
     * While true, postScrollTo returns without posting, so other scroll requests cannot interfere
     * with a restore or manual scroll in progress.
     */
    public boolean focusPending;
    /**
     * Set by showSearch; together with pendingReturn it makes onResume dismiss the dialog instead
     * of showing it again.
     */
    public boolean autoSelect;
    public boolean suppressScroll;
    public boolean pendingReturn;
    /**
     * Site and video indices the dialog is trying to bring back into view; -1 means none.
     */
    public int targetSiteIndex = -1;
    public int targetVodIndex = -1;
    /**
     * Site index that computeScrollDelta aligns to the right end of the row, set on restore when
     * the saved selection was the last site.
     */
    public int pinnedIndex = -1;
    /**
     * With lastSelectTime, this lets onSiteSelected drop a repeat selection of the same position
     * within 200 ms.
     */
    public int lastSiteIndex = -1;
    public int lastPosition = -1;
    public int lastOffset;
    public int siteCount;
    public int searchedCount;
    public long lastSelectTime;
    /**
     * Key of the snapshot this dialog restored from; saveSearchState writes the snapshot back only
     * when both key parts are set.
     */
    public String savedSiteKey;
    public String savedVodId;
    /**
     * Site and video chosen by the caller of showSearch; they select the snapshot in loadSearch
     * and the target in handleResult.
     */
    public String targetSiteKey;
    public String targetVodId;
    /**
     * Key under which resultListener and searchTask were added to the SearchGlobals listener maps;
     * null means there is nothing to remove.
     */
    public String searchKey;
    public SiteSearchFocusTask searchTask;
    public Consumer resultListener;
    /**
     * Number of handleResult calls; once it reaches the searchable-site count the current result
     * counts as the last answer expected.
     */
    public int resultCount;
    public ValueAnimator scrollAnimator;

    public GridRunnable scrollTask;

    /**
     * Linear scan of the video row for the first item with this id; returns -1 for an empty id,
     * before the adapter exists, or when no item matches.
     */
    public final int findVodIndex(String vodId) {
        if (TextUtils.isEmpty(vodId) || vodAdapter == null) return -1;
        for (int i = 0; i < vodAdapter.size(); i++) {
            Vod v = (Vod) vodAdapter.get(i);
            if (v != null && vodId.equals(v.getId())) return i;
        }
        return -1;
    }

    /**
     * Makes the site row visible. loadSearch sets it INVISIBLE rather than GONE, so the row keeps
     * its layout space while hidden.
     */
    public final void showPanel() {
        if (binding == null) return;
        long t = System.currentTimeMillis();
        Object parent = ((LinearLayout) binding.root).getParent();

        ((LinearLayout) binding.siteLayout).setVisibility(View.VISIBLE);
    }

    /**
     * When the dialog stayed open after a click and autoSelect is on, coming back to it dismisses
     * it instead. Otherwise a captured result position is posted to the result grid once and then
     * cleared, so later resumes do not reapply it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (autoSelect && pendingReturn) {
            pendingReturn = false;
            dismissInternal(false, false);
            return;
        }
        int pos = pendingPosition;
        if (pos >= 0 && binding != null) {
            pendingPosition = -1;
            ((HorizontalGridView) binding.recycler).post(new GridRunnable(this, pos, 0));
        }
    }

    /**
     * Clears the previous search, hides the site row, then either rebuilds the panel from a saved
     * snapshot (and listens for further results) or shows results already gathered for this
     * keyword, or starts a new search. The adapters and the binding must exist, so initView calls
     * this only after both are set up.
     */
    public final void loadSearch(String keyword) {
        vodAdapter.clear();
        resultsBySite.clear();
        respondedSites.clear();
        currentSiteKey = "";
        resultCount = 0;
        siteAdapter.clear();
        ((LinearLayout) binding.siteLayout).setVisibility(View.INVISIBLE);

        String sk = targetSiteKey;
        String vi = targetVodId;
        String tag = SearchGlobals.TAG;
        SearchState saved;
        if (sk != null && vi != null) {
            // Snapshots are keyed "siteKey@@vodId" of the video that was opened, the same form
            // saveSearchState writes under.
            saved = (SearchState) SearchGlobals.snapshots.get(sk + "@@" + vi);
            if (saved != null) {
                saved.sites.size();
                saved.results.size();
            }
        } else {
            saved = null;
        }

        // Restore the state saved when a result of this search was opened
        if (saved != null && (!saved.vods.isEmpty() || !saved.results.isEmpty())) {
            // Remembered so saveSearchState can write the snapshot back under the same key.
            savedSiteKey = targetSiteKey;
            savedVodId = targetVodId;
            if (binding != null) {
                saved.sites.size();
                saved.results.size();
                saved.vods.size();
                saved.folderStack.size();

                siteAdapter.clear();
                for (Site site : (ArrayList<Site>) saved.sites) {
                    siteAdapter.addSite(site);
                }
                resultsBySite.clear();
                // Each site's list is copied, so later edits to resultsBySite leave the snapshot's
                // lists unchanged.
                for (Map.Entry entry : (Set<Map.Entry>) saved.results.entrySet()) {
                    resultsBySite.put((String) entry.getKey(), new ArrayList<>((Collection) entry.getValue()));
                }
                respondedSites.clear();
                Set responded = saved.respondedSites;
                // When the snapshot has no responded set, every site that had results is counted
                // as responded.
                if (responded != null && !responded.isEmpty()) {
                    respondedSites.addAll(saved.respondedSites);
                } else {
                    respondedSites.addAll(saved.results.keySet());
                }
                folderStack.clear();
                // Folder levels are copied one by one so the dialog and the snapshot do not share
                // the inner lists.
                for (List folder : (ArrayList<List>) saved.folderStack) {
                    folderStack.add(new ArrayList(folder));
                }
                folderVodId = saved.folderVodId != null ? saved.folderVodId : "";
                folderSiteKey = saved.folderSiteKey != null ? saved.folderSiteKey : "";
                // Left false even when folder state is restored, so site selection keeps working
                // after a restore.
                inFolder = false;
                currentSiteKey = saved.siteKey != null ? saved.siteKey : "";

                vodAdapter.clear();
                // The saved row is preferred because it may be a folder's contents; otherwise the
                // row is rebuilt from the current site's full list.
                if (!saved.vods.isEmpty()) {
                    vodAdapter.addAll(0, saved.vods);
                } else {
                    List vods = (List) resultsBySite.get(currentSiteKey);
                    if (vods != null) vodAdapter.addAll(0, vods);
                }

                int finalSiteIndex = findSiteIndex(currentSiteKey);
                // A saved site key that is no longer in the row falls back to the first site.
                if (finalSiteIndex < 0) finalSiteIndex = 0;

                siteAdapter.select(finalSiteIndex, false);
                ((HorizontalGridView) binding.siteRecycler).setSelectedPosition(finalSiteIndex);

                // Blocks postScrollTo and stops the site row's children from taking focus while
                // positions are restored; scrollVodWithRetry and the else branch below unblock the
                // row.
                focusPending = true;
                ((LinearLayout) binding.siteLayout).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                showPanel();

                if (binding != null) {
                    HorizontalGridView lvRef = (HorizontalGridView) binding.siteRecycler;
                    lvRef.getViewTreeObserver().addOnPreDrawListener(new PreDrawScroller(this, lvRef, finalSiteIndex, 1));
                }

                ((HorizontalGridView) binding.siteRecycler).getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, finalSiteIndex));

                showResults();
                makeHomeFocusable();

                // Example: a snapshot saved while the last of 6 sites was selected gives
                // finalSiteIndex 5 and pinnedIndex 5, so the site is aligned to the row's right
                // end rather than centred.
                pinnedIndex = saved.atEnd ? finalSiteIndex : -1;
                // Cleared so the results replayed further down do not trigger target selection in
                // handleResult a second time.
                targetSiteKey = null;
                targetSiteIndex = finalSiteIndex;

                // -1 when the saved video is no longer in the row; the else branch then shows the
                // panel and lets the site row take focus.
                int vodIdx = findVodIndex(saved.vodId);
                targetVodIndex = vodIdx;

                if (vodIdx >= 0) {
                    if (binding != null) {
                        HorizontalGridView lvRef = (HorizontalGridView) binding.recycler;
                        lvRef.getViewTreeObserver().addOnPreDrawListener(new PreDrawScroller(this, lvRef, vodIdx, 0));
                    }

                    ((HorizontalGridView) binding.recycler).setSelectedPosition(targetVodIndex);
                    scrollVodTo(targetVodIndex);

                } else {
                    showPanel();
                    blockSiteFocus();
                }

                final int pendingVodIndex = targetVodIndex;

                if (binding != null) {

                    View root = (LinearLayout) binding.root;

                    // When the root is already attached, normal layout will place the children;
                    // only a detached root is measured and laid out by hand here.
                    if (root.getParent() != null) {
                        Objects.toString(root.getParent());
                    } else {
                        // Lay out the panel right away so the restored positions can be scrolled to
                        ViewGroup.LayoutParams p = root.getLayoutParams();
                        if (p == null) {
                            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                        }
                        // Same size rule as onStart. Example: a 1080 px tall screen at density 1.5
                        // is 720 dp; 65% is 468 dp, capped to 360 dp and converted back to pixels;
                        // width is 82% of the screen width.
                        float ds = getResources().getDisplayMetrics().density;
                        int widthPx = (int) (DisplayUtil.getScreenWidth(App.context) * 0.82f);
                        int screenDp = Math.round(DisplayUtil.getScreenHeight(App.context) / ds);
                        int heightPx = DisplayUtil.dp2px(Math.min(360, (int) (screenDp * 0.65f)));

                        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        p.height = heightPx;
                        root.setLayoutParams(p);

                        int wSpec = View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY);
                        int hSpec = View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.EXACTLY);
                        root.measure(wSpec, hSpec);
                        root.layout(0, 0, widthPx, heightPx);

                        // If the site holder was not created by the first layout, selecting it and
                        // laying out again creates it, so scrollSiteIntoView below has a view to
                        // measure.
                        if (((HorizontalGridView) binding.siteRecycler).findViewHolderForAdapterPosition(finalSiteIndex) == null) {
                            ((HorizontalGridView) binding.siteRecycler).setSelectedPosition(finalSiteIndex);
                            root.layout(0, 0, widthPx, heightPx);
                        }

                        // The same applies to the restored video: scrollToPosition plus another
                        // layout binds it before scrollResultToCenter measures it.
                        if (pendingVodIndex >= 0 && ((HorizontalGridView) binding.recycler).findViewHolderForAdapterPosition(pendingVodIndex) == null) {
                            ((HorizontalGridView) binding.recycler).scrollToPosition(pendingVodIndex);
                            root.layout(0, 0, widthPx, heightPx);
                        }

                        scrollSiteIntoView(finalSiteIndex);

                        if (pendingVodIndex >= 0) {
                            scrollResultToCenter(pendingVodIndex);
                        }

                        ((HorizontalGridView) binding.siteRecycler).getWidth();
                        ((HorizontalGridView) binding.siteRecycler).findViewHolderForAdapterPosition(finalSiteIndex);

                        ((HorizontalGridView) binding.recycler).getWidth();
                        if (pendingVodIndex >= 0) {
                            ((HorizontalGridView) binding.recycler).findViewHolderForAdapterPosition(pendingVodIndex);
                        }
                    }
                }

                // Allows scrollVodWithRetry to enlarge the focused card once after this restore.
                layoutDone = true;
                updateResultCount();

                ((HorizontalGridView) binding.siteRecycler).postDelayed(new SiteSearchFocusTask(this, finalSiteIndex), 800L);
            }

            // A search for this keyword may still be running; results gathered so far are
            // replayed, and replaying a site only replaces its list in resultsBySite, so nothing
            // is duplicated.
            String myKey = SearchGlobals.findKey(keyword);
            if (myKey != null) {
                ArrayList<Result> partial = new ArrayList<>(SearchGlobals.getResults(myKey));
                for (Result r : partial) {
                    handleResult(r);
                }
                updateResultCount();

                // Register listener for remaining results
                searchKey = myKey;
                resultListener = new SearchResultConsumer(this, 0);
                // An empty key is never registered. computeIfAbsent on the shared map creates the
                // listener list on first use.
                if (!myKey.isEmpty()) ((List) SearchGlobals.resultListeners
                        .computeIfAbsent(myKey, new ListFactory(26))).add(resultListener);
                siteAdapter.getItemCount();
                resultsBySite.size();
                updateResultCount();
            }
            return;
        }

        // A search for this keyword is already registered: show loading, replay what it has found,
        // then add both a result listener and a completion task under the same key so
        // releaseListeners can remove them.
        String registryKey = SearchGlobals.findKey(keyword);
        if (registryKey != null) {
            showLoading();

            ArrayList<Result> partial = new ArrayList<>(SearchGlobals.getResults(registryKey));
            for (Result r : partial) {
                handleResult(r);
            }

            searchKey = registryKey;
            resultListener = new SearchResultConsumer(this, 1);
            searchTask = new SiteSearchFocusTask(this, 8, (byte) 0);

            if (!registryKey.isEmpty()) {
                ((List) SearchGlobals.resultListeners
                        .computeIfAbsent(registryKey, new ListFactory(26)))
                        .add(resultListener);
            }
            if (!registryKey.isEmpty() && searchTask != null) {
                ((List) SearchGlobals.searchListeners
                        .computeIfAbsent(registryKey, new ListFactory(27)))
                        .add(searchTask);
            }

            updateResultCount();
        } else if (searchableSites.isEmpty()) {
            blockResultFocus();
            showEmpty();
        } else {
            showLoading();
            // The view model is scoped to the activity and is null when the fragment is detached,
            // in which case the empty state is shown.
            SearchViewModel vm = obtainViewModel();
            if (vm == null) {
                blockResultFocus();
                showResults();
                showEmpty();
            } else {
                // Progress counters for this run: sites to query and sites finished so far.
                siteCount = searchableSites.size();
                searchedCount = 0;
                updateResultCount();

                searchableSites.size();
                vm.search(searchableSites, keyword, false,
                        new SearchCompletion(this, keyword, 1));
            }
        }

    }

    /**
     * Refills the list from the registry, keeping only sites that report themselves searchable, in
     * registry order.
     */
    public final void loadSearchableSites() {
        searchableSites.clear();
        List<Site> all = SiteRegistry.shared.getSites();
        for (Site site : all) {
            if (site.isSearchable()) {
                searchableSites.add(site);
            }
        }
    }

    /**
     * Keeps at most one dialog. If one is already shown and needReturn is false, the call does
     * nothing; otherwise the old dialog is dismissed and pending transactions run, so the new one
     * is not added next to it. Empty title, site key or video id leave the defaults in place, and
     * needReturn becomes restorePosition.
     */
    public static void showSearch(FragmentActivity host, String keyword, boolean needReturn, String title, String siteKey, String vodId, boolean autoSelect, VodClickListener listener) {
        FragmentManager caller = host.getSupportFragmentManager();

        for (Fragment f : caller.getFragments()) {
            if (!(f instanceof SiteSearchDialog)) continue;

            if (!needReturn) {
                return;
            }

            SiteSearchDialog existing = (SiteSearchDialog) f;
            existing.dismissInternal(false, false);

            caller.executePendingTransactions();

        }

        SiteSearchDialog dialog = new SiteSearchDialog(keyword, needReturn, listener);
        if (!TextUtils.isEmpty(title)) dialog.title = title;
        if (!TextUtils.isEmpty(siteKey)) dialog.targetSiteKey = siteKey;
        if (!TextUtils.isEmpty(vodId)) dialog.targetVodId = vodId;
        dialog.autoSelect = autoSelect;

        dialog.show(host.getSupportFragmentManager());
    }

    /**
     * Sizes the window to 82% of the screen width and the root view to 65% of the screen height,
     * capped at 360 dp. Example: a 480 dp tall screen gives 312 dp; a 720 dp screen gives 468,
     * capped to 360.
     */
    @Override
    public final void onStart() {
        super.onStart();
        float ds = getResources().getDisplayMetrics().density;

        int screenDp = Math.round(DisplayUtil.getScreenHeight(App.context) / ds);

        // Side panel: 65% of the screen height, at most 360dp
        int heightDp = Math.min(360, (int) (screenDp * 0.65f));

        setWidthRatio(0.82f);

        if (binding != null) {

            int winH = DisplayUtil.dp2px(heightDp);

            ViewGroup.LayoutParams containerLp = ((LinearLayout) binding.root).getLayoutParams();
            if (containerLp == null) {
                containerLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, winH);
            } else {
                containerLp.height = winH;
            }
            ((LinearLayout) binding.root).setLayoutParams(containerLp);
        }

        // Logs the raw sizes from both the application and the fragment context, which can differ
        // when a display is scaled.
        SpiderDebug.log("SrcSize", "onStart screenH=%d density=%s screenDp=%d heightDp=%d winH=%d",
                DisplayUtil.getScreenHeight(App.context), ds, screenDp, heightDp, DisplayUtil.dp2px(heightDp));
        SpiderDebug.log("SrcSize", "ctx ctxH=%d ctxW=%d appH=%d appW=%d dpi=%d",
                DisplayUtil.getScreenHeight(requireContext()), DisplayUtil.getScreenWidth(requireContext()),
                DisplayUtil.getScreenHeight(App.context), DisplayUtil.getScreenWidth(App.context),
                getResources().getDisplayMetrics().densityDpi);

        if (binding != null) {
            ((LinearLayout) binding.root).addOnLayoutChangeListener(new SheetLayoutListener(this, 1));
            // Layout-change listener and a task run two seconds later, both only when the views
            // exist.
            App.post(new SiteSearchFocusTask(this, 5, (byte) 0), 2000L);
        }
        // Transparent background and no window animation, so only the root layout's own drawing
        // shows.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setWindowAnimations(0);
        }
        if (getDialog() != null) getDialog().setOnKeyListener(new KeyListener(this, 2));

    }

    /**
     * Child 0 is the leftmost laid-out child, which may be only partly visible; returns -1 with no
     * binding or no children.
     */
    public final int getFirstVisiblePosition() {
        if (binding == null) return -1;
        // Find first visible child and get its actual adapter position
        View first = ((HorizontalGridView) binding.siteRecycler).getChildAt(0);
        if (first != null && first.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            return ((HorizontalGridView) binding.siteRecycler).getChildAdapterPosition(first);
        }
        return -1;
    }

    /**
     * Position of the first site in the row with this key, or -1 when the key is null, the adapter
     * is missing or nothing matches.
     */
    public final int findSiteIndex(String key) {
        if (siteAdapter == null || key == null) return -1;
        for (int i = 0; i < siteAdapter.getItemCount(); i++) {
            Site s = siteAdapter.getSite(i);
            if (s != null && key.equals(s.getKey())) return i;
        }
        return -1;
    }

    /**
     * Copies the site row into a new list, skipping null entries.
     */
    public final ArrayList collectSites() {
        ArrayList sites = new ArrayList();
        for (int i = 0; i < siteAdapter.getItemCount(); i++) {
            Site site = siteAdapter.getSite(i);
            if (site != null) sites.add(site);
        }
        return sites;
    }

    /**
     * Two independent steps. If this dialog was restored from a snapshot that still exists, the
     * snapshot is rewritten with the current sites, results, current site, row and responded set,
     * while folder and scroll fields are kept from the old one. Then cached results of the running
     * search that belong to sites no longer searchable are removed.
     */
    public final void saveSearchState() {
        if (savedSiteKey != null && savedVodId != null) {

            ArrayList vodList = new ArrayList<>();
            for (int i = 0; i < vodAdapter.size(); i++) {
                vodList.add((Vod) vodAdapter.get(i));
            }
            String key = savedSiteKey;
            String vid = savedVodId;
            ArrayList sites = collectSites();

            LinkedHashMap results = resultsBySite;
            String curSite = currentSiteKey;
            HashSet responded = respondedSites;

            Map snapshots = SearchGlobals.snapshots;
            if (key != null && vid != null) {
                SearchState existing = (SearchState) snapshots.get(key + "@@" + vid);
                if (existing != null) {

                    // Everything is copied so the new snapshot does not share lists with the live
                    // dialog.
                    ArrayList savedSites = new ArrayList(sites);
                    LinkedHashMap savedResults = new LinkedHashMap();
                    if (results != null) {
                        for (Map.Entry e : (Set<Map.Entry>) results.entrySet()) {
                            savedResults.put((String) e.getKey(), new ArrayList((Collection) e.getValue()));
                        }
                    }

                    ArrayList savedVods = new ArrayList(vodList);

                    Set respondedCopy;
                    // With no responded set, the old snapshot's set is reused.
                    if (responded != null) {
                        respondedCopy = new HashSet(responded);
                    } else {
                        respondedCopy = existing.respondedSites;
                    }

                    snapshots.put(StringUtil.join(key, "@@", vid),
                            new SearchState(savedSites, savedResults, curSite, vid,
                                    savedVods, existing.folderStack, existing.folderVodId, existing.folderSiteKey,
                                    existing.firstPosition, existing.firstOffset, existing.atEnd, respondedCopy));

                    savedSites.size();
                    savedResults.size();
                    savedVods.size();
                }
            }
        }

        // Pruning applies to the cached results of the search this dialog is following; results
        // without a site key are kept.
        if (searchKey != null) {

            HashSet allowedKeys = new HashSet();
            for (Site site : (ArrayList<Site>) searchableSites) {
                allowedKeys.add(site.getKey());
            }

            String key = searchKey;
            String tag = SearchGlobals.TAG;
            Map resultsByKey = SearchGlobals.resultCache;
            if (key != null && !key.isEmpty()) {
                List results = (List) resultsByKey.get(key);
                if (results != null) {
                    // Iterates over a copy because removing from the list while iterating it
                    // directly would throw ConcurrentModificationException.
                    ArrayList<Result> snapshot = new ArrayList<>(results);
                    for (Result r : snapshot) {
                        String siteKey = r.getSearchSiteKey();
                        if (siteKey == null || allowedKeys.contains(siteKey)) continue;
                        results.remove(r);
                    }

                    allowedKeys.size();
                }
            }

        }

    }

    /**
     * Hides progress and the result row and shows the empty text.
     */
    public final void showEmpty() {
        ((TypingDotsView) binding.progress).setVisibility(View.GONE);
        ((HorizontalGridView) binding.recycler).setVisibility(View.GONE);
        ((TextView) binding.empty).setVisibility(View.VISIBLE);
    }

    /**
     * Shows progress and hides the result row and the empty text.
     */
    public final void showLoading() {
        ((TypingDotsView) binding.progress).setVisibility(View.VISIBLE);
        ((HorizontalGridView) binding.recycler).setVisibility(View.GONE);
        ((TextView) binding.empty).setVisibility(View.GONE);
    }

    /**
     * handleResult makes the home button unfocusable when the first results arrive; the restore
     * path makes it focusable again.
     */
    public final void makeHomeFocusable() {
        if (binding == null) return;
        ((FrameLayout) binding.homeBtn).setFocusable(true);
        ((FrameLayout) binding.homeBtn).setFocusableInTouchMode(true);
    }

    /**
     * Lets the site row's children take focus again (FOCUS_AFTER_DESCENDANTS) and does the same
     * for the keyword row.
     */
    public final void blockSiteFocus() {
        if (binding == null) return;
        ((LinearLayout) binding.siteLayout).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        blockResultFocus();
    }

    /**
     * The keyword row starts with its chips blocked from focus in initView; this lets them take
     * focus after their parent.
     */
    public final void blockResultFocus() {
        ((HorizontalGridView) binding.keywordRow).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Hides progress and shows the result row; the empty text is left as it is.
     */
    public final void showResults() {
        ((TypingDotsView) binding.progress).setVisibility(View.GONE);
        ((HorizontalGridView) binding.recycler).setVisibility(View.VISIBLE);
    }

    /**
     * Builds the summary line from searchable sites only. Example: 10 searchable sites, 7
     * answered, 3 of them with 42 videos in total gives the match text for 42, " · " the site-hit
     * text for 3, then " · 7/10". The site-hit part is dropped when no site has hits, and both
     * extra parts are dropped when there are no searchable sites.
     */
    public final void updateResultCount() {
        if (binding == null) return;
        LinkedHashMap resultsBySite = this.resultsBySite;
        int respondedCount = 0;
        int total = 0;
        for (Map.Entry entry : (Set<Map.Entry>) resultsBySite.entrySet()) {
            if (!hasSite((String) entry.getKey())) continue;
            total += ((List) entry.getValue()).size();
        }
        String text = getString(R.string.home_tmdb_match_count, total);
        ArrayList sites = searchableSites;
        if (!sites.isEmpty()) {
            int matchedSiteCount = 0;
            for (Map.Entry entry : (Set<Map.Entry>) resultsBySite.entrySet()) {
                if (((List) entry.getValue()).isEmpty()) continue;
                if (!hasSite((String) entry.getKey())) continue;

                matchedSiteCount++;
            }
            if (matchedSiteCount > 0) {
                text = StringBuilders.of(text, " · ")
                        .append(getString(R.string.home_site_hit_count, matchedSiteCount)).toString();
            }
        }

        if (!sites.isEmpty()) {
            for (String key : (HashSet<String>) respondedSites) {
                if (hasSite(key)) respondedCount++;
            }
            text = text + " · " + respondedCount + "/" + sites.size();
        }
        ((TextView) binding.resultCount).setText(text);
    }

    /**
     * Pixels to scroll the site row so the item at siteIndex sits in place. The pinned or last
     * item is aligned to the right inner edge, the first to the left inner edge, any other is
     * centred. Example: row width 1000, item left 620 and width 160 gives 700 − 500 = 200. Returns
     * Integer.MAX_VALUE when the item has no holder or is within 2 px.
     */
    public final int computeScrollDelta(int siteIndex) {
        if (binding != null) {
            RecyclerView.ViewHolder vh = ((HorizontalGridView) binding.siteRecycler).findViewHolderForAdapterPosition(siteIndex);
            if (vh != null) {
                View center = vh.itemView;
                HorizontalGridView hostView = (HorizontalGridView) binding.siteRecycler;
                int tgtCenter = hostView.getWidth() / 2;

                RecyclerView.Adapter adapter = hostView.getAdapter();
                int deltaRaw;
                if (siteIndex == pinnedIndex || (adapter != null && siteIndex == adapter.getItemCount() - 1)) {
                    // Pinned or last site: align its right edge with the end of the row
                    deltaRaw = center.getRight() - (hostView.getWidth() - hostView.getPaddingRight());
                } else if (siteIndex == 0) {
                    deltaRaw = center.getLeft() - hostView.getPaddingLeft();
                } else {
                    deltaRaw = center.getLeft() + center.getWidth() / 2 - tgtCenter;
                }

                if (adapter != null) {
                    adapter.getItemCount();
                }
                hostView.canScrollHorizontally(-1);
                hostView.canScrollHorizontally(1);
                if (Math.abs(deltaRaw) > 2) {
                    return deltaRaw;
                }
            }
        }
        // sentinel: not laid out yet or already in place
        return Integer.MAX_VALUE;
    }

    /**
     * Brings a site into view. A bound item is scrolled by postScrollTo. Otherwise the distance is
     * estimated from child spacing: stride 172, first visible position 3 and target 10 give
     * viewIndex 7, item centre 7 × 172 + 86 = 1290, and with a 1000 px row a scroll of 790.
     * Returns false when no stride, first position or width is known, so the caller can retry.
     */
    public final boolean scrollToIndex(int siteIndex) {
        if (binding == null || siteIndex < 0) return false;

        HorizontalGridView rv = (HorizontalGridView) binding.siteRecycler;

        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }

        if (rv.findViewHolderForAdapterPosition(siteIndex) != null) {
            postScrollTo(siteIndex, false);
            return true;
        }

        // Estimate the distance from the spacing of the laid out children
        int itemStride = 0;
        // The stride is the gap between the left edges of the first two children; with one child
        // it falls back to its width plus the grid spacing.
        if (rv.getChildCount() >= 2) {
            View first = rv.getChildAt(0);
            View second = rv.getChildAt(1);
            itemStride = second.getLeft() - first.getLeft();
        }

        if (itemStride <= 0) {
            View anyChild = rv.getChildAt(0);
            if (anyChild != null && anyChild.getWidth() > 0) {
                itemStride = anyChild.getWidth() + rv.getHorizontalSpacing();
            } else {
                itemStride = 0;
            }
        }

        int firstVisiblePos = getFirstVisiblePosition();
        int rvWidth = rv.getWidth();

        if (itemStride <= 0 || firstVisiblePos < 0 || rvWidth <= 0) {
            return false;
        }

        int viewIndex = siteIndex - firstVisiblePos;

        int itemCenter = viewIndex * itemStride + itemStride / 2;

        int rvCenter = rvWidth / 2;

        int delta = itemCenter - rvCenter;

        // A delta of zero or less means the estimated position is already at or left of the
        // centre, so no manual scroll is done and the posted scroll takes over.
        if (delta <= 0) {
            postScrollTo(siteIndex, false);
            return true;
        }

        // postScrollTo calls made while focusPending is set return early, so only the final
        // postScrollTo below takes effect.
        focusPending = true;

        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        rv.scrollBy(delta, 0);
        focusPending = false;

        scrollSiteIntoView(siteIndex);

        if (binding != null) {
            HorizontalGridView lvRef = (HorizontalGridView) binding.siteRecycler;
            lvRef.getViewTreeObserver().addOnPreDrawListener(new PreDrawScroller(this, lvRef, siteIndex, 1));
        }

        postScrollTo(siteIndex, false);

        return true;
    }

    /**
     * Posts the site row scroll to run after the current frame; skipped with no binding or while
     * focusPending is set.
     */
    public final void postScrollTo(int siteIndex, boolean isInit) {
        if (binding == null) return;
        if (focusPending) return;

        ((HorizontalGridView) binding.siteRecycler).post(new PostScrollRunnable(this, isInit, siteIndex, 2));
    }

    /**
     * Tries scrollToIndex and reposts itself up to 10 times while positions cannot be estimated.
     * After that it posts a scroll anyway. On every path that does not repost, focusPending is
     * cleared, and the panel is shown when the binding exists.
     */
    public final void scrollToPositionWithRetry(int index, int retryCount) {
        if (binding == null) {
            focusPending = false;
            return;
        }
        boolean done = scrollToIndex(index);
        if (!done && retryCount < 10) {
            ((HorizontalGridView) binding.siteRecycler).post(new RetryRunnable(this, index, retryCount, 1));
            return;
        }
        if (!done) {
            postScrollTo(index, false);
        }

        focusPending = false;
        showPanel();
    }

    /**
     * Ignores positions outside the row; otherwise selects in the adapter and the grid and posts a
     * task for the selected position.
     */
    public final void selectSite(int position) {
        if (siteAdapter == null || position < 0 || position >= siteAdapter.getItemCount()) return;
        siteAdapter.select(position, true);
        ((HorizontalGridView) binding.siteRecycler).setSelectedPosition(position);
        ((HorizontalGridView) binding.siteRecycler).post(new GridRunnable(this, position, 2));
    }

    /**
     * Scrolls by computeScrollDelta's result; the MAX_VALUE value means not bound or already in
     * place, so nothing moves.
     */
    public final void scrollSiteIntoView(int index) {
        if (binding == null) return;
        int delta = computeScrollDelta(index);
        if (delta == Integer.MAX_VALUE) return;
        ((HorizontalGridView) binding.siteRecycler).scrollBy(delta, 0);
    }

    /**
     * Waits up to 5 posted retries for the video to be bound, then forces scrollToPosition if
     * needed, centres it and gives it focus. In any case the panel is then shown and the site row
     * may take focus again.
     */
    public final void scrollVodWithRetry(int position, int retryCount) {
        if (binding == null) return;

        // position not laid out yet
        boolean needsRetry = ((HorizontalGridView) binding.recycler).findViewHolderForAdapterPosition(position) == null;
        if (needsRetry && retryCount < 5) {
            ((HorizontalGridView) binding.recycler).post(new RetryRunnable(this, position, retryCount, 0));
            return;
        }
        if (((HorizontalGridView) binding.recycler).findViewHolderForAdapterPosition(position) == null) {
            ((HorizontalGridView) binding.recycler).scrollToPosition(position);
        }

        // Center the target result item
        scrollResultToCenter(position);

        long scrollTime = System.currentTimeMillis();

        if (position < vodAdapter.size()) {

            RecyclerView.ViewHolder holder = ((HorizontalGridView) binding.recycler).findViewHolderForAdapterPosition(position);

            BaseGridView grid = (HorizontalGridView) binding.recycler;
            // FOCUS_SCROLL_ITEM scrolls only as far as needed to show the focused item, so the
            // centring just done is kept; the aligned strategy is set back afterwards.
            grid.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);
            boolean focused = holder != null && holder.itemView.requestFocus();
            // If the card itself cannot take focus, the grid is focused instead.
            if (!focused) ((HorizontalGridView) binding.recycler).requestFocus();
            ((HorizontalGridView) binding.recycler).setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED);

            // The enlarged scale is applied once per restore, and only when the card itself took
            // focus.
            if (focused && layoutDone) {
                layoutDone = false;
                holder.itemView.animate().cancel();
                holder.itemView.setScaleX(1.08f);
                holder.itemView.setScaleY(1.08f);
            }

            if (holder != null) {
                View v = holder.itemView;
                int[] retryCount2 = {0};

                Runnable verifyScroll = new FocusRunnable(this, retryCount2, v);

                ((HorizontalGridView) binding.recycler).post(verifyScroll);
            }
        }

        showPanel();
        blockSiteFocus();
        vodAdapter.size();

    }

    /**
     * Scrolls the video row so the item's centre meets the row's centre. Example: width 1200, item
     * left 900 and width 200 give 1000 − 600 = 400 px. Does nothing when the item has no holder.
     */
    public final void scrollResultToCenter(int vodPosition) {
        if (binding == null) return;

        RecyclerView.ViewHolder vh = ((HorizontalGridView) binding.recycler).findViewHolderForAdapterPosition(vodPosition);
        if (vh == null) return;

        View center = vh.itemView;
        HorizontalGridView recycler = (HorizontalGridView) binding.recycler;
        int margin = recycler.getWidth() / 2;
        int itemCenter = center.getLeft() + center.getWidth() / 2;
        int remaining = itemCenter - margin;

        long t = System.currentTimeMillis();

        if (remaining != 0) {
            recycler.scrollBy(remaining, 0);
        }

    }

    /**
     * Inflates the layout and builds the binding only when every required view is found. id always
     * holds the view currently being looked up, so a failure reports the resource name of the
     * first view that is missing.
     */
    @Override
    public final DialogBuilder onCreateDialog() {
        DialogBuilder builder = createBuilder();
        startTime = SystemClock.uptimeMillis();
        View view = getLayoutInflater().inflate(R.layout.dialog_source, null, false);
        int id = R.id.badge;
        TextView badge = (TextView) Views.findById(R.id.badge, view);
        if (badge != null) {
            id = R.id.empty;
            TextView empty = (TextView) Views.findById(R.id.empty, view);
            if (empty != null) {
                id = R.id.homeBtn;
                FrameLayout homeBtn = (FrameLayout) Views.findById(R.id.homeBtn, view);
                if (homeBtn != null) {
                    id = R.id.keywordRow;
                    HorizontalGridView keywordRow = (HorizontalGridView) Views.findById(R.id.keywordRow, view);
                    if (keywordRow != null) {
                        id = R.id.progress;
                        TypingDotsView progress = (TypingDotsView) Views.findById(R.id.progress, view);
                        if (progress != null) {
                            id = R.id.recycler;
                            HorizontalGridView recycler = (HorizontalGridView) Views.findById(R.id.recycler, view);
                            if (recycler != null) {
                                id = R.id.resultCount;
                                TextView resultCount = (TextView) Views.findById(R.id.resultCount, view);
                                if (resultCount != null) {
                                    id = R.id.siteLayout;
                                    LinearLayout siteLayout = (LinearLayout) Views.findById(R.id.siteLayout, view);
                                    if (siteLayout != null) {
                                        id = R.id.siteRecycler;
                                        HorizontalGridView siteRecycler = (HorizontalGridView) Views.findById(R.id.siteRecycler, view);
                                        if (siteRecycler != null) {
                                            LinearLayout root = (LinearLayout) view;
                                            binding = new SiteSearchBinding(root, badge, empty, homeBtn, keywordRow,
                                                    progress, recycler, resultCount, siteLayout, siteRecycler);
                                            return builder.setView(root);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Errors.nullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Order matters: searchable sites are loaded first, the site and video adapters are built, the
     * keyword chips are derived, and the view model is obtained before loadSearch runs, because
     * loadSearch uses all of them.
     */
    @Override
    public final void initView() {
        ((TextView) binding.badge).setText(title);
        loadSearchableSites();

        siteAdapter = new SiteAdapter();
        siteAdapter.autoFocus = false;
        HorizontalGridView siteRecycler = (HorizontalGridView) binding.siteRecycler;
        siteRecycler.setHorizontalSpacing(DisplayUtil.dp2px(12));
        siteRecycler.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        siteRecycler.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ITEM);
        // Item animators and child layout animation are turned off on both rows, so the manual
        // scroll measurements read final positions.
        siteRecycler.setItemAnimator(null);
        siteRecycler.setAnimateChildLayout(false);
        siteRecycler.addOnScrollListener(new RowScrollListener(1));

        siteRecycler.setAdapter(siteAdapter);
        // Selection and key-intercept listeners are built with this dialog, so they can call back
        // into it.
        siteRecycler.addOnChildViewHolderSelectedListener(new SelectionListener(this, 7));

        siteRecycler.setOnKeyInterceptListener(new KeyInterceptListener(this, 4));

        TypePresenterSelector selector = new TypePresenterSelector();
        selector.addPresenter(Vod.class, new VodPresenter(this));
        HorizontalGridView recycler = (HorizontalGridView) binding.recycler;
        recycler.setAdapter(new ItemBridgeAdapter(vodAdapter = new ArrayObjectAdapter(selector)));
        recycler.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        recycler.setHorizontalSpacing(DisplayUtil.dp2px(16));
        recycler.setItemAnimator(null);
        recycler.setAnimateChildLayout(false);
        recycler.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ALIGNED);

        recycler.setOnScrollChangeListener(new ScrollChangeListener(this));

        recycler.setOnKeyInterceptListener(new KeyInterceptListener(this, 1));

        Check.scale(recycler, 1.08f);

        // The extra layout and pre-draw hooks on the result row are added only when suppressScroll
        // is false at this point.
        if (!suppressScroll) {
            recycler.addOnLayoutChangeListener(new LayoutChangeHandler(this, 4));
            recycler.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
        }

        recycler.addOnLayoutChangeListener(new ViewportLayoutListener());
        ((LinearLayout) binding.root).addOnLayoutChangeListener(new ViewportLayoutListener());

        HorizontalGridView keywordRow = (HorizontalGridView) binding.keywordRow;
        // Keyword chips start unable to take focus; blockResultFocus lets them take it once
        // results are settled.
        keywordRow.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        keywordAdapter = new ArrayObjectAdapter(new KeywordPresenter(this));
        keywordRow.setAdapter(new ItemBridgeAdapter(keywordAdapter));
        keywordRow.setItemAnimator(null);
        keywordRow.setRowHeight(DisplayUtil.dp2px(32));
        keywordRow.setGravity(Gravity.CENTER_VERTICAL);
        keywordRow.setAnimateChildLayout(false);
        keywordRow.setOnKeyInterceptListener(new KeyInterceptListener(this, 0));
        // Derives alternative search terms from the keyword for the chip row.
        Pattern noise = SearchPatterns.noisePattern;
        final String inputText = keyword;
        ArrayList terms = new ArrayList();
        if (!TextUtils.isEmpty(inputText)) {
            // Strips bracketed text, numbered season markers, quality and codec tags, a fixed list
            // of labels, the shared noise pattern, four-digit years starting with 19 or 20, and
            // punctuation, then collapses runs of whitespace.
            String clean = inputText.replaceAll("[（(【\\[][\\s\\S]*?[)）】\\]]", " ")
                    .replaceAll("第?[一二三四五六七八九十百0-9]+\\s*季", " ")
                    .replaceAll("(?i)\\b(?:s|season)\\s*\\d{1,2}\\b", " ")
                    .replaceAll("(?i)\\b(4k|2160p|1080p|1080i|720p|hdtv|bluray|bd|web-dl|h26[45]|x26[45]|hevc|dts|ac3|aac|hdr|60fps|remux)\\b", " ")
                    .replaceAll("(?i)(全集|完结季|最终季|终季|完结篇|完结|已完结|花絮|预告|台版|港版|国语|粤语|中字|修复版|未删减|精校版|CCTV\\d*)", " ")
                    .replaceAll(SearchPatterns.noisePattern.pattern(), " ")
                    .replaceAll("\\b(19|20)\\d{2}\\b", " ")
                    .replaceAll("[：:·\\-_+.,、|/\\\\\"'`~！!@#=|{}&]", " ")
                    .replaceAll("\\s+", " ").trim();
            // When cleaning leaves nothing, the keyword with its season markers removed is used as
            // the first term instead.
            SearchPatterns.addTerm(terms, TextUtils.isEmpty(clean) ? TmdbApi.removeSeasonMarkers(inputText) : clean);

            if (!terms.isEmpty()) {
                String base = (String) terms.get(0);
                // A season-style suffix of at most 3 characters that does not start the term is
                // cut off and the shorter title added as a second term; otherwise the base term is
                // passed again.
                Matcher matcher = SearchPatterns.seasonSuffixPattern.matcher(base);
                if (matcher.find() && matcher.group(1).length() <= 3 && matcher.start() != 0) {
                    SearchPatterns.addTerm(terms, base.substring(0, matcher.start()).trim());
                } else {
                    SearchPatterns.addTerm(terms, base);
                }
            }

            // A suffix found in the raw keyword but missing from the first term is appended to it
            // as another term.
            Matcher tailMatcher = SearchPatterns.suffixPattern.matcher(inputText);
            if (tailMatcher.find() && !terms.isEmpty() && !((String) terms.get(0)).contains(tailMatcher.group())) {
                SearchPatterns.addTerm(terms, ((String) terms.get(0)) + " " + tailMatcher.group());
            }
        }
        // The exact current search text is removed so no chip repeats the search already shown;
        // with no terms left the row is hidden.
        terms.remove(this.searchText);
        if (terms.isEmpty()) {
            keywordRow.setVisibility(View.GONE);
        } else {
            keywordAdapter.addAll(0, terms);
        }

        // Fragment-scoped view model obtained under the same default key format ViewModelProvider
        // uses, so repeated lookups on this fragment return the same instance.
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = ViewHost.getFactory(this);
        CreationExtras extras = ViewHost.getExtras(this);
        ViewModelProviderImpl provider = new ViewModelProviderImpl(store, factory, extras);
        KClass kotlinClass = JvmClassMappingKt.getKotlinClass(SearchViewModel.class);
        String qualifiedName = kotlinClass.getQualifiedName();
        if (qualifiedName != null) {
            viewModel = (SearchViewModel) provider.getViewModel(kotlinClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

            // Results from this view model are observed for the fragment's lifetime; a folder
            // opened in onItemClick loads through it.
            viewModel.results.observe(this, new KeyInterceptListener(this, 2));

            ((FrameLayout) binding.homeBtn).setOnClickListener(new ActionClickListener(this, 14));
            loadSearch(searchText);

            ThemeDrawables.applyThemeRecursive((LinearLayout) binding.root);
            ThemeDrawables.setViewDrawables((FrameLayout) binding.homeBtn, R.drawable.selector_home_logo_source, 0);
            return;
        }
        Checks.illegalArgument("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Activity-scoped search view model, so it outlives this dialog; returns null when the
     * fragment has no activity.
     */
    public final SearchViewModel obtainViewModel() {
        FragmentActivity host = getActivity();
        if (host == null) return null;
        ViewModelStore store = host.getViewModelStore();
        ViewModelProvider.Factory factory = ViewHost.getFactory(host);
        CreationExtras extras = ViewHost.getExtras(host);
        ViewModelProviderImpl provider = new ViewModelProviderImpl(store, factory, extras);
        KClass kotlinClass = JvmClassMappingKt.getKotlinClass(SiteSearchViewModel.class);
        String qualifiedName = kotlinClass.getQualifiedName();
        if (qualifiedName != null) {
            return (SearchViewModel) provider.getViewModel(kotlinClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        }
        Checks.illegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    /**
     * True only for a non-null key belonging to one of the searchable sites; a linear scan.
     */
    public final boolean hasSite(String siteKey) {
        if (siteKey == null) return false;
        for (Site s : (ArrayList<Site>) searchableSites) {
            if (s.getKey().equals(siteKey)) return true;
        }
        return false;
    }

    /**
     * Removes only this dialog's listener and completion task from the shared maps and deletes a
     * key whose list becomes empty. searchKey is nulled afterwards, so a second call (onDismiss
     * and then onDestroyView) returns at once.
     */
    public final void releaseListeners() {
        if (searchKey == null) return;
        Consumer rl2 = resultListener;
        String tag = SearchGlobals.TAG;
        if (rl2 != null) {
            ConcurrentHashMap rl = SearchGlobals.resultListeners;
            List listeners = (List) rl.get(searchKey);
            if (listeners != null) {
                listeners.remove(rl2);
                if (listeners.isEmpty()) rl.remove(searchKey);
            }
        }
        SiteSearchFocusTask sl2 = searchTask;
        if (searchKey != null && sl2 != null) {
            ConcurrentHashMap sl = SearchGlobals.searchListeners;
            List listeners = (List) sl.get(searchKey);
            if (listeners != null) {
                listeners.remove(sl2);
                if (listeners.isEmpty()) sl.remove(searchKey);
            }
        }
        searchKey = null;
        resultListener = null;
        searchTask = null;
    }

    /**
     * Action items are ignored. A folder pushes a copy of the current row, clears it and asks the
     * view model for page "1" of the folder. Any other video saves the panel under its own site
     * and id, records aliases, notifies the listener and dismisses unless restorePosition is set.
     */
    @Override
    public final void onItemClick(Vod item) {
        if (item.isAction()) return;
        if (item.isFolder()) {

            ArrayList currentVods = new ArrayList();
            for (int i = 0; i < vodAdapter.size(); i++) currentVods.add((Vod) vodAdapter.get(i));
            folderStack.add(currentVods);
            folderSiteKey = item.getSiteKey();
            folderVodId = item.getId();
            inFolder = true;
            vodAdapter.clear();
            ((HorizontalGridView) binding.keywordRow).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            ((HorizontalGridView) binding.recycler).setVisibility(View.VISIBLE);
            ((TypingDotsView) binding.progress).setVisibility(View.VISIBLE);
            ((TextView) binding.empty).setVisibility(View.GONE);
            viewModel.loadFolder(item.getSiteKey(), item.getId(), "1", new HashMap());

        } else {
            if (restorePosition) {
                // Saved so onResume can return the result row to this item.
                pendingPosition = ((HorizontalGridView) binding.recycler).getSelectedPosition();
            }
            String searchText = this.searchText;
            String itemName = item.getName();
            String tag = SearchGlobals.TAG;
            // An alias is recorded only when both names are non-empty and different.
            if (searchText != null && !searchText.isEmpty() && itemName != null && !itemName.isEmpty()
                    && !searchText.equals(itemName)) {
                SearchGlobals.aliases.put(itemName, searchText);
            }

            ArrayList allSites = new ArrayList();
            for (int i = 0; i < siteAdapter.getItemCount(); i++) {
                allSites.add(siteAdapter.getSite(i));
            }

            // The current site, or the folder's site when no site is current, is appended from the
            // registry if the row lacks it, so the snapshot can select it on restore.
            String activeSiteKey = !TextUtils.isEmpty(currentSiteKey) ? currentSiteKey : folderSiteKey;
            if (!TextUtils.isEmpty(activeSiteKey)) {
                boolean hasActive = false;
                for (Site site2 : (ArrayList<Site>) allSites) {
                    if (site2 != null && activeSiteKey.equals(site2.getKey())) {
                        hasActive = true;
                        break;
                    }
                }
                if (!hasActive) {

                    Site activeSite = SiteRegistry.shared.getSite(activeSiteKey);
                    if (activeSite != null) allSites.add(activeSite);
                }
            }
            ArrayList currentVods = new ArrayList();
            for (int i = 0; i < vodAdapter.size(); i++) currentVods.add((Vod) vodAdapter.get(i));
            int firstPos;
            int scrollY;
            // The adapter position and left offset of the leftmost site child are stored in the
            // snapshot; with no usable child both are 0.
            View firstChild = ((HorizontalGridView) binding.siteRecycler).getChildAt(0);
            if (firstChild != null && firstChild.getLayoutParams() instanceof RecyclerView.LayoutParams
                    && (firstPos = ((HorizontalGridView) binding.siteRecycler).getChildAdapterPosition(firstChild)) != -1) {
                scrollY = firstChild.getLeft();
            } else {
                firstPos = 0;
                scrollY = 0;
            }
            int selectedSiteIndex = siteAdapter.selectedIndex;
            int totalSites = siteAdapter.getItemCount();
            // atEnd marks that the last site was selected; on restore it becomes pinnedIndex.
            boolean atEnd = (selectedSiteIndex == totalSites - 1);

            // Keyed by the clicked video's site and id, which a later showSearch passes back as
            // siteKey and vodId to find this snapshot.
            SearchGlobals.saveState(item.getSiteKey(), item.getId(), allSites, resultsBySite, activeSiteKey, currentVods, folderStack, folderVodId, folderSiteKey, firstPos, scrollY, atEnd, respondedSites);
            TmdbCache.putAlias(item.getName(), this.searchText);
            String siteKey = item.getSiteKey();
            String vodId = item.getId();
            String cacheConfigKey = this.searchText;
            TmdbCache.putImageUrl(siteKey, vodId, cacheConfigKey);

            if (listener != null) {
                listener.onVodClick(item);
            }

            if (restorePosition) {
                pendingReturn = true;
            }
            boolean isSearchMode = !restorePosition;

            // In search mode the dialog closes right after the click; otherwise pendingReturn lets
            // onResume decide.
            if (isSearchMode) {
                dismissInternal(false, false);
            }

        }
    }

    @Override
    public final boolean onItemLongClick(Vod item) {
        return false;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Unregisters from the shared maps as soon as the dialog is dismissed, before its views
        // are destroyed.
        releaseListeners();
    }

    @Override
    public final void onDestroyView() {
        // The fragment's view model is cleared, listeners are removed, and the binding is set to
        // null before the base call, so tasks posted earlier see a null binding and return.
        if (viewModel != null) viewModel.clear();
        releaseListeners();
        binding = null;
        super.onDestroyView();
    }

    /**
     * resultCount is incremented before any filtering, so foreign, null and empty answers all
     * count toward the last answer. Example: with 5 searchable sites the fifth call has isLastSite
     * true, and if that answer is empty the keyword chips take focus.
     */
    public final void handleResult(Result result) {
        boolean isLastSite = ++resultCount >= searchableSites.size();

        // Results from sites outside the searchable list are dropped without being marked as
        // responded.
        if (result != null && result.getSearchSiteKey() != null && !hasSite(result.getSearchSiteKey())) {
            result.getSearchSiteKey();
            return;
        }

        if (result != null && result.getSearchSiteKey() != null) {
            respondedSites.add(result.getSearchSiteKey());
            updateResultCount();
        }

        // A null or empty answer still counts, but adds nothing to the rows.
        if (result == null || result.getList().isEmpty()) {
            if (isLastSite) focusKeywords();
            return;
        }

        Site site = SiteRegistry.shared.getSite(result.getSearchSiteKey());
        // A site key the registry does not know is dropped the same way.
        if (site == null) {
            if (isLastSite) focusKeywords();
            return;
        }

        // Each video gets its Site attached before it is stored or shown.
        for (Vod vod : result.getList()) {
            vod.setSite(site);
        }

        List<Vod> list = result.getList();
        if (list.isEmpty()) {
            if (isLastSite) {
                focusKeywords();
            }
            return;
        }
        // Adding a site while the site row has focus posts a scroll to the selected position, so
        // the focused item stays in place.
        boolean added = siteAdapter.addSite(site);

        // Replaces any earlier list for the same site, so replayed results do not duplicate.
        resultsBySite.put(site.getKey(), list);

        site.getKey();
        list.size();
        siteAdapter.getItemCount();
        if (added && ((HorizontalGridView) binding.siteRecycler).hasFocus()) {
            HorizontalGridView siteList = (HorizontalGridView) binding.siteRecycler;
            int selectedPos = siteList.getSelectedPosition();
            postScrollTo(selectedPos, true);
        }

        if (targetSiteKey != null) {
            site.getKey();
            findSiteIndex(site.getKey());
        }
        String target = targetSiteKey;
        // The target site is selected at most once, when its results arrive, and its target video
        // is scrolled to when it is found in the row.
        if (target != null && !targetSelected && target.equals(site.getKey())) {
            int targetIdx = findSiteIndex(site.getKey());
            if (targetIdx >= 0) {
                targetSelected = true;
                targetSiteIndex = targetIdx;

                onSiteSelected(targetIdx);
                targetVodIndex = findVodIndex(targetVodId);
                scrollToIndex(targetIdx);
                if (((HorizontalGridView) binding.siteRecycler).hasFocus()) {
                    selectSite(targetIdx);
                }

                Vod first = vodAdapter.size() > 0 ? (Vod) vodAdapter.get(0) : null;
                site.getKey();
                vodAdapter.size();
                if (first != null) {
                    first.getName();
                    first.getSiteKey();
                }
                Objects.toString(resultsBySite.keySet());
                if (targetVodIndex >= 0) {
                    scrollVodTo(targetVodIndex);
                }
            }
        }
        // Only the first site with hits fills the video row; the site row's children and the home
        // button are made unfocusable, the first site is selected, and a grid task is posted 16 ms
        // later.
        if (TextUtils.isEmpty(currentSiteKey)) {
            currentSiteKey = site.getKey();

            vodAdapter.addAll(0, list);
            site.getKey();
            vodAdapter.size();

            ((LinearLayout) binding.siteLayout).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (binding != null) {
                ((FrameLayout) binding.homeBtn).setFocusable(false);
                ((FrameLayout) binding.homeBtn).setFocusableInTouchMode(false);
            }
            siteAdapter.select(0, true);
            if (binding != null) {
                ((HorizontalGridView) binding.siteRecycler).postDelayed(new GridRunnable(this, 0, 1), 16L);
            }
        }
        updateResultCount();
    }

    /**
     * Ignored inside a folder. Example: selecting position 2 again 150 ms after the last selection
     * of 2 is dropped; a different position, or the same one after 200 ms, is handled. Each
     * handled selection clears the folder state, and the row is rebuilt unless the same site is
     * reselected while the row has items.
     */
    public final void onSiteSelected(int position) {

        if (inFolder) {
            return;
        }

        long now = SystemClock.elapsedRealtime();
        if (position == lastSiteIndex && now - lastSelectTime < 200) {
            return;
        }
        lastSiteIndex = position;
        lastSelectTime = now;

        Site selectedSite = siteAdapter.getSite(position);

        if (selectedSite != null) {
            selectedSite.getKey();
            selectedSite.getKey().equals(currentSiteKey);
            vodAdapter.size();

            boolean keepPosition = selectedSite.getKey() != null && selectedSite.getKey().equals(currentSiteKey);
            currentSiteKey = selectedSite.getKey();

            folderStack.clear();
            folderVodId = "";
            folderSiteKey = "";

            if (!keepPosition || vodAdapter.size() <= 0) {

                List vods = (List) resultsBySite.get(currentSiteKey);
                vodAdapter.clear();
                if (vods != null) vodAdapter.addAll(0, vods);
                showResults();
                // A selected site with no stored videos shows the empty text instead of an empty
                // row.
                if (vodAdapter.size() == 0) {
                    showEmpty();
                } else {
                    ((TextView) binding.empty).setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * Debug log of window, root, recycler and first-child sizes; any Throwable is logged instead
     * of propagated.
     */
    public final void logLayout(String s) {
        try {
            if (binding == null || getDialog() == null || getDialog().getWindow() == null) return;
            Window w = getDialog().getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            View decor = w.getDecorView();
            Rect vis = new Rect();
            decor.getWindowVisibleDisplayFrame(vis);
            HorizontalGridView recycler = (HorizontalGridView) binding.recycler;
            LinearLayout root = (LinearLayout) binding.root;
            View child0 = recycler.getChildCount() > 0 ? recycler.getChildAt(0) : null;
            SpiderDebug.log("SrcSize", "%s decor=%dx%d root=%dx%d attr=%dx%d grav=%d x=%d y=%d visFrame=%s recycler=%dx%d child0=%dx%d", s, decor.getWidth(), decor.getHeight(), root.getWidth(), root.getHeight(), lp.width, lp.height, lp.gravity, lp.x, lp.y, vis.toString(), recycler.getWidth(), recycler.getHeight(), child0 == null ? -1 : child0.getWidth(), child0 == null ? -1 : child0.getHeight());
        } catch (Throwable e) {
            SpiderDebug.log("SrcSize", e);
        }
    }

    /**
     * Posts a grid task for the video position; ignored without binding or for negative positions.
     */
    public final void scrollVodTo(int position) {
        if (binding == null || position < 0) return;
        ((HorizontalGridView) binding.recycler).post(new GridRunnable(this, position, 3));
    }

    /**
     * Lets the keyword chips take focus, then, when the row is visible, selects the first chip and
     * posts a focus task for it.
     */
    public final void focusKeywords() {
        blockResultFocus();
        HorizontalGridView keywordRow = (HorizontalGridView) binding.keywordRow;
        if (keywordRow.getVisibility() != View.VISIBLE) return;
        keywordRow.setSelectedPosition(0);
        keywordRow.post(new SiteSearchFocusTask(this, 0, (byte) 0));
    }

    /**
     * searchText starts equal to keyword; restorePosition decides whether a click dismisses the
     * dialog.
     */
    public SiteSearchDialog(String keyword, boolean restorePosition, VodClickListener listener) {
        this.keyword = searchText = keyword;
        this.restorePosition = restorePosition;
        this.listener = listener;
    }

    // The activity the dialog is shown over.
    public final BaseActivity hostActivity() {
        return (BaseActivity) requireActivity();
    }
}
