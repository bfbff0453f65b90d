/*
 * run switches on kind. Every step first checks that the activity is not finishing or destroyed,
 * since a posted step can outlive the screen. Steps read and write HomeActivityV2's fields
 * directly: the filter panel and rows, the hero state, the category adapter and the paging maps.
 * Each step therefore relies on the fields being set when it runs, not when it was posted. Any
 * kind outside 0 to 9 takes the default branch, the reselect of kind 10.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;

import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;

/**
 * The home screen's posted steps, by kind:
 * 0 the hero backdrop has loaded (heroBg.load's callback);
 * 1 the filter panel has slid in: the hero texts it covers are faded;
 * 2 after the filter rows are built: the focus goes to the selected value (or the first one);
 * 3 the filter panel has slid out: it is hidden and its rows dropped;
 * 4 OK held on a category chip: the category loads again (the short press opens the filters);
 * 5 Down held on a card: the card's title is searched on every site;
 * 6 the hero backdrop of the focused card is loaded (after the 200 ms browse delay);
 * 7 the hero's TMDB logo is fetched and shown;
 * 8 the hero texts are faded back in, unless the filter panel covers them;
 * 9 the home site's content is loaded again (a refresh: new config, new site, the home chip);
 * 10 the category chip that kept the focus is selected.
 */
public final class HomeRunnable implements LoadCallback {

    public final HomeActivityV2 activity;
    public final int kind;

    public HomeRunnable(HomeActivityV2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        HomeActivityV2 home = activity;
        if (home.isFinishing() || home.isDestroyed()) return;
        switch (kind) {
            case 0:
                // Only records that the load finished. Nothing is redrawn here.
                home.heroLoaded = true;
                return;
            case 1:
                home.animateHeroTexts(true);
                return;
            case 2:
                focusFilterValue(home);
                return;
            case 3:
                home.filterPanel.setVisibility(View.GONE);
                // The translation is reset so the panel sits at rest when next shown. With the
                // rows removed, step 2 finds none until they are built again.
                home.filterPanel.setTranslationY(0f);
                home.filterRows.removeAllViews();
                return;
            case 4: {
                // Records that the long press fired. The category is the one at the chip row's
                // current selection, and a null item does nothing.
                home.keyLongPressed = true;
                com.tornerix.android.tv.bean.Class type = home.classAdapter.getItem(home.typeRecycler.getSelectedPosition());
                if (type != null) home.selectClass(type, true);
                return;
            }
            case 5: {
                View focus = home.getCurrentFocus();
                // Acts only if the focused view lies inside home.recycler and carries a Vod tag.
                // Focus on a chip or anywhere else does nothing.
                if (focus != null && focus.getTag() instanceof Vod && HomeActivityV2.isDescendantOf(home.recycler, focus)) {
                    home.searchVod((Vod) focus.getTag());
                }
                return;
            }
            case 6:
                // heroPos is read when the step runs, so the card focused then is loaded, not the
                // one focused when the step was posted.
                home.loadHero(home.heroPos);
                return;
            case 7: {
                String url = home.heroLogoUrl;
                // An empty or missing URL means there is nothing to fetch. Otherwise the fetch is
                // handed to TaskRunner as HomeActivityTask kind 0.
                if (url == null || url.isEmpty()) return;
                TaskRunner.run(new HomeActivityTask(0, home, url));
                return;
            }
            case 8:
                // filterShown is checked at run time, so a panel opened after the post keeps the
                // texts faded.
                if (!home.filterShown) HomeActivityV2.fadeView(home.heroInfo, false);
                return;
            case 9:
                refresh(home);
                return;
            default: {
                // focusPos is read when the step runs. A null category does nothing.
                com.tornerix.android.tv.bean.Class type = home.classAdapter.getItem(home.focusPos);
                if (type != null) home.onClassReselected(type);
            }
        }
    }

    // Focuses the filter row and value noted when the panel was built (the last row with a
    // selected value), else the first value of the first row.
    private static void focusFilterValue(HomeActivityV2 home) {
        // With no rows built there is nothing to focus.
        if (home.filterRows.getChildCount() == 0) return;
        // Falls back to row 0 when selectedFilterRow is -1 or lies beyond the rows built now.
        int row = home.selectedFilterRow >= 0 && home.selectedFilterRow < home.filterRows.getChildCount() ? home.selectedFilterRow : 0;
        // The stored column applies only to the row it was noted for. Example: selectedFilterRow
        // is 2 but only 2 rows exist, so the row is 0 and the column is 0.
        int column = row == home.selectedFilterRow && home.selectedValueIndex >= 0 ? home.selectedValueIndex : 0;
        View rowView = home.filterRows.getChildAt(row);
        // Each row must hold a HorizontalGridView as its first child. Any other shape stops here
        // without focusing.
        if (!(rowView instanceof ViewGroup) || ((ViewGroup) rowView).getChildCount() == 0) return;
        View gridView = ((ViewGroup) rowView).getChildAt(0);
        if (!(gridView instanceof HorizontalGridView)) return;
        HorizontalGridView grid = (HorizontalGridView) gridView;
        grid.setSelectedPosition(column);
        // The selection is set first. If focusItemAt reports no item at that column, the grid
        // itself takes the focus instead.
        if (!HomeActivityV2.focusItemAt(grid, column)) grid.requestFocus();
        // Scrolls the rows only after the focus has been set.
        home.scrollFilterRows(row);
    }

    // Back to the home listing of the home site: what runs is stopped, the cached pages (maybe
    // of another site) are dropped, and the site is asked for its home content. The cards shown
    // stay until the answer replaces them.
    private static void refresh(HomeActivityV2 home) {
        // Everything in flight is cancelled before the paging state is reset below.
        home.viewModel.tasks.cancelAll();
        DnsResolver.cancel("site");
        TmdbCache.cancelAll();
        home.cancelImageRequests();
        PosterCache.cancelAll();
        home.clearFolderStack();
        home.currentTypeId = null;
        home.clearOnLoad = true;
        home.switchingType = false;
        home.pageLoading = false;
        // Paging starts over: no page is loading, more pages may follow, no request is pending,
        // and the page caches and counters for each type are emptied.
        home.hasMorePages = true;
        home.requestPending = false;
        home.pagesByType.clear();
        home.pageNumberByType.clear();
        // The progress state is set only when no cards are shown, so a refresh over existing cards
        // leaves them visible.
        if (home.videoAdapter.size() == 0) home.progressLayout.setState(2);
        home.viewModel.homeContent();
    }
}
