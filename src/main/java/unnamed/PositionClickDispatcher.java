/*
 * Reacts to a click on a site row by reading the adapter's current mode. Mode 0 hands the site to
 * the owning dialog's listener and closes the dialog. Any other mode flips one of the site's
 * flags, saves the site, and asks the adapter for a partial redraw of that row.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Site;

/**
 * A click on a site row of the home site dialog (kind 3). With the edit mode off the site is
 * picked: the dialog's listener hears it and the dialog closes. In the searchable (1) or
 * changeable (2) mode the site's flag flips and is saved, and only its checkbox redraws.
 */
public final class PositionClickDispatcher implements View.OnClickListener {

    public final VodHomeAdapter adapter;
    public final Site site;
    public final int position;
    public final int kind;

    public PositionClickDispatcher(VodHomeAdapter adapter, Site site, int position, int kind) {
        this.adapter = adapter;
        this.site = site;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The mode is read at click time, not when the listener was built, so switching modes
        // applies to rows already bound.
        int mode = adapter.selected;
        if (mode == 0) {
            // Assumes the adapter's owner is the HomeWarmer dialog; a different owner would fail
            // this cast.
            HomeWarmer dialog = (HomeWarmer) adapter.owner;
            // The dialog still closes when no listener is set.
            if (dialog.siteListener != null) dialog.siteListener.onSiteClick(site);
            dialog.dismissInternal(true, false);
            return;
        }
        // Mode 1 flips searchable; every other nonzero mode, not just 2, flips changeable.
        if (mode == 1) site.setSearchable(!site.isSearchable());
        else site.setChangeable(!site.isChangeable());
        // Saved before the redraw, so the redrawn checkbox shows the stored value.
        site.save();
        // Passing VodHomeAdapter.lock as the payload asks for a partial bind of this row instead
        // of a full rebind.
        adapter.notifyItemChanged(position, VodHomeAdapter.lock);
    }
}
