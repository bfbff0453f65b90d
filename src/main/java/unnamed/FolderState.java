/*
 * A plain immutable snapshot with no behaviour of its own. items is the very list passed in, not a
 * copy, so that list must not keep changing if Back is to restore the old cards.
 */
package unnamed;

import java.util.ArrayList;

/**
 * What the home screen showed before a folder card was opened, so Back can restore it: the type
 * id and title, the cards, the page count, whether more pages remain, the clear-on-load flag and
 * the focused position.
 */
public final class FolderState {

    public final String typeId;
    public final String title;
    public final ArrayList items;
    public final int page;
    public final boolean hasMore;
    public final boolean clearOnLoad;
    public final int position;

    public FolderState(String typeId, String title, ArrayList items, int page, boolean hasMore, boolean clearOnLoad, int position) {
        this.typeId = typeId;
        this.title = title;
        this.items = items;
        this.page = page;
        this.hasMore = hasMore;
        this.clearOnLoad = clearOnLoad;
        this.position = position;
    }
}
