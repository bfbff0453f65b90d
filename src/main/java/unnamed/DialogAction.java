/*
 * Consumer that, whatever its kind, treats target as a SiteSearchDialog and the item as a Site,
 * then selects that site's entry in the dialog by its key.
 */
package unnamed;

import com.tornerix.android.tv.bean.Site;

import java.util.function.Consumer;

/**
 * What a site list dialog does with the site picked, by kind:
 * 3 the source search dialog (SiteSearchDialog) jumps to that site's results.
 */
public final class DialogAction implements Consumer<Object> {

    public final Object target;
    public final int kind;

    public DialogAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object item) {
        // Kind is never checked, so any other target or item type throws ClassCastException.
        SiteSearchDialog dialog = (SiteSearchDialog) target;
        Site site = (Site) item;
        // A site without results in the dialog is not in its site row, so nothing is selected.
        int index = dialog.findSiteIndex(site.getKey());
        if (index >= 0) dialog.selectSite(index);
    }
}
