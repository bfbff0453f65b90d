/*
 * Stores the ten views it is given as final fields and points each alias at the very same object
 * through chained assignment. Both names therefore always refer to one view, never a copy: a
 * helper that focuses vodList focuses recycler. Passing another view for recycler or siteRecycler
 * moves all of its aliases with it.
 */
package unnamed;

import android.view.View;

/**
 * The views of the source search dialog (R.layout.dialog_source). Its helpers read some of them
 * under other names: siteList is the keyword row; resultList and siteGrid the site row; vodList,
 * vodGrid and grid the result row; panel the site layout.
 */
public final class SiteSearchBinding {

    public final View root;
    public final View badge;
    public final View empty;
    public final View homeBtn;
    public final View keywordRow;
    public final View progress;
    public final View recycler;
    public final View resultCount;
    public final View siteLayout;
    public final View siteRecycler;

    public final View siteList;
    public final View resultList;
    public final View siteGrid;
    public final View vodList;
    public final View vodGrid;
    public final View grid;
    public final View panel;

    public SiteSearchBinding(View root, View badge, View empty, View homeBtn, View keywordRow, View progress, View recycler, View resultCount, View siteLayout, View siteRecycler) {
        this.root = root;
        this.badge = badge;
        this.empty = empty;
        this.homeBtn = homeBtn;
        // Chained assignment: the one view lands in both fields.
        this.keywordRow = this.siteList = keywordRow;
        this.progress = progress;
        this.recycler = this.vodList = this.vodGrid = this.grid = recycler;
        this.resultCount = resultCount;
        this.siteLayout = this.panel = siteLayout;
        this.siteRecycler = this.resultList = this.siteGrid = siteRecycler;
    }
}
