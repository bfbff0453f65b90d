/*
 * Both modes share the site list filled once at construction, and onSiteClick routes a click by
 * the kind of host.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A SiteAdapter of every visible site for a sheet or dialog. Over a SiteSheetFragment it is the
 * side sheet's rows (a click makes the site home). Over a listener (a ResultConsumer, such as
 * the Mapper of kind 18 a SiteListDialog passes) a click hands the site to that listener.
 */
public final class ClickAdapter extends SiteAdapter {

    public ClickAdapter(Object host) {
        // A fragment host is the side sheet (SiteAdapter kind 3); any other is a listener (kind 0).
        super(host, host instanceof Fragment ? 3 : 0);
        // Filled in the constructor, so the list holds the sites visible when the adapter was
        // made.
        addVisibleSites();
    }

    @Override
    public void onSiteClick(int position) {
        // Positions outside the list are ignored before either route is taken.
        if (position < 0 || position >= items.size()) return;
        if (host instanceof ResultConsumer) {
            ((ResultConsumer) host).accept(getSite(position));
            return;
        }
        super.onSiteClick(position);
    }
}
