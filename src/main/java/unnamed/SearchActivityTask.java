/*
 * Runs one action on a SearchActivityV2, chosen by the mode given at construction. Modes 0, 2 and
 * 4 focus the site list. Mode 1 builds a drawable from heroBitmap and posts it back through
 * CallbackTask code 8. Mode 3 waits on heroFuture and posts a non-null bitmap with code 7. Any
 * other mode shows the search results for the selected site.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.ui.activity.SearchActivityV2;

import java.util.List;

public final class SearchActivityTask implements Runnable {
    public final int mode;
    public final SearchActivityV2 activity;

    public SearchActivityTask(SearchActivityV2 searchActivityV2, int i) {
        this.mode = i;
        this.activity = searchActivityV2;
    }

    @Override
    public final void run() {
        int i = this.mode;
        SearchActivityV2 searchActivityV2 = this.activity;
        switch (i) {
            case 0:
                ((HorizontalGridView) searchActivityV2.binding.siteList).requestFocus();
                break;
            case 1:
                BitmapDrawable drawable = ImageUtil.createDrawable(searchActivityV2, searchActivityV2.heroBitmap);
                App.post(new CallbackTask(searchActivityV2, drawable, 8));
                break;
            case 2:
                ((HorizontalGridView) searchActivityV2.binding.siteList).requestFocus();
                break;
            case 3:
                Bitmap pending = SearchActivityV2.pendingHeroBitmap;
                Bitmap bitmap = null;
                try {
                    // get blocks this thread until the future finishes; any exception, including
                    // interruption, is swallowed and leaves bitmap null, so nothing is posted.
                    bitmap = (Bitmap) searchActivityV2.heroFuture.get();
                } catch (Exception e) {
                }
                if (bitmap != null) {
                    App.post(new CallbackTask(searchActivityV2, bitmap, 7));
                }
                break;
            case 4:
                ((HorizontalGridView) searchActivityV2.binding.siteList).requestFocus();
                break;
            default:
                int selected = searchActivityV2.siteAdapter.selected;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Skip repeated selection of the same site within 200 ms
                if (selected != searchActivityV2.lastSelectedSite || elapsedRealtime - searchActivityV2.lastSelectTime >= 200) {
                    // Storing the site and time only when the selection is accepted measures the
                    // 200 ms window from the last accepted one: reselecting site 3 after 150 ms is
                    // dropped, after 250 ms it runs, and a different site always runs.
                    searchActivityV2.lastSelectedSite = selected;
                    searchActivityV2.lastSelectTime = elapsedRealtime;
                    searchActivityV2.pageMap.clear();
                    searchActivityV2.filterKey = "";
                    searchActivityV2.filterValue = "";
                    Site site = searchActivityV2.siteAdapter.getSite(selected);
                    // A null site leaves filterSiteKey empty, and an empty key shows allResults;
                    // otherwise only that site's list from siteResults is shown, or nothing if it
                    // has none.
                    searchActivityV2.filterSiteKey = site != null ? site.getKey() : "";
                    searchActivityV2.resultAdapter.clear();
                    if (TextUtils.isEmpty(searchActivityV2.filterSiteKey)) {
                        searchActivityV2.resultAdapter.addAll(0, searchActivityV2.allResults);
                    } else {
                        List list = (List) searchActivityV2.siteResults.get(searchActivityV2.filterSiteKey);
                        if (list != null) {
                            searchActivityV2.resultAdapter.addAll(0, list);
                        }
                    }
                    // Progress is hidden in either case; an empty adapter shows the empty state,
                    // and otherwise the empty view is hidden.
                    searchActivityV2.posterProgress.setVisibility(View.GONE);
                    if (searchActivityV2.resultAdapter.size() == 0) {
                        searchActivityV2.showEmptyState();
                    } else {
                        searchActivityV2.posterEmpty.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
