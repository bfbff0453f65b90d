/*
 * Builds a kind 3 SiteAdapter for the sheet and fills it with the visible sites at once.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/** The home side sheet's site rows: a click makes the site home and closes the sheet. */
public final class SiteSheetAdapter extends SiteAdapter {

    public SiteSheetAdapter(Fragment sheet) {
        super(sheet, 3);
        addVisibleSites();
    }
}
