/*
 * Each instance holds the activity and reads or writes its public fields directly: binding,
 * resultAdapter, posterProgress, posterEmpty, scrollPending and the folder fields. onChanged tests
 * kind only to tell 0 from the rest, so any other kind is treated as a folder listing.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.BaseGridView;
import androidx.lifecycle.Observer;

import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.SearchActivityV2;

import java.util.List;

/**
 * The search screen's callbacks, by kind: 0 takes each site's search Result, 1 the listing of an
 * opened folder, 2 a keyword from the search dialog, 3 runs when every site has answered (an empty
 * search then shows the empty view), 4 holds back left and right on the site tabs while an
 * animated tab scroll runs.
 */
public final class ClickHandler implements Observer<Result>, SearchInputListener, Runnable, BaseGridView.OnKeyInterceptListener {

    public final SearchActivityV2 activity;
    public final int kind;

    public ClickHandler(SearchActivityV2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Result result) {
        if (kind == 0) {
            activity.onSearchResult(result);
            return;
        }
        // A folder's listing: only while a folder is open, since the value outlives the listing.
        if (result == null || activity.folderId.isEmpty()) return;
        List<Vod> list = result.getList();
        Site site = SiteRegistry.shared.getSite(activity.folderSiteKey);
        // Items that arrive without a site get the open folder's site; items that already have one
        // keep it.
        for (Vod vod : list) if (vod.getSite() == null) vod.setSite(site);
        activity.posterProgress.setVisibility(View.GONE);
        // The listing replaces what the grid showed instead of being appended to it.
        activity.resultAdapter.clear();
        activity.resultAdapter.addAll(0, list);
        if (list.isEmpty()) {
            activity.showEmptyState();
        } else {
            activity.posterEmpty.setVisibility(View.GONE);
            // Selection goes to the first poster, and the follow-up task is posted to the
            // recycler's queue rather than run now.
            activity.binding.recycler.setSelectedPosition(0);
            activity.binding.recycler.post(new SearchActivityTask(activity, 0));
        }
    }

    @Override
    public void onSearchSubmitted(String keyword) {
        activity.onSearchSubmitted(keyword);
    }

    @Override
    public void run() {
        // Skips when any site returned results or when binding is null.
        if (!activity.allResults.isEmpty() || activity.binding == null) return;
        activity.posterProgress.setVisibility(View.GONE);
        activity.binding.resultSection.setVisibility(View.VISIBLE);
        activity.showEmptyState();
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        // Returning true consumes the key; only D-pad left or right presses (ACTION_DOWN) are held
        // back while scrollPending is set, and their up events and all other keys pass through.
        return activity.scrollPending && event.getAction() == KeyEvent.ACTION_DOWN
                && (code == KeyEvent.KEYCODE_DPAD_LEFT || code == KeyEvent.KEYCODE_DPAD_RIGHT);
    }
}
