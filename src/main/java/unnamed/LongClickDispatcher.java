/*
 * Long-press handler that checks or clears all sites at once, depending on the adapter's current
 * edit mode.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Site;

/**
 * A long press on a site row (kind 4): in an edit mode it sets every site to the opposite of
 * this site's flag, so one press checks or clears them all. With the edit mode off it does nothing.
 */
public final class LongClickDispatcher implements View.OnLongClickListener {

    public final VodHomeAdapter adapter;
    public final Site site;
    public final int kind;

    public LongClickDispatcher(VodHomeAdapter adapter, Site site, int kind) {
        this.adapter = adapter;
        this.site = site;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        int mode = adapter.selected;
        // Mode 0 returns false, so the press is not consumed.
        if (mode == 0) return false;
        // Mode 1 reads the searchable flag and any other nonzero mode the changeable one. For
        // example, mode 1 on a searchable site calls setAllChecked(false).
        adapter.setAllChecked(!(mode == 1 ? site.isSearchable() : site.isChangeable()));
        return true;
    }
}
