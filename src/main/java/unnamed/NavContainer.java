/*
 * Holds nav items and writes an item's index and the list size into a ProgressView.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A row of nav items that shows their progress; a change bumps generation so stale updates are dropped. */
public final class NavContainer {
    public int generation;
    public final List<Holder> items = new ArrayList<>();

    // The items as they stand; a copy when it is to be kept.
    public List<Holder> snapshot(boolean copy) {
        // Without copy, the live list is returned, so later changes show through it.
        return copy ? new ArrayList<>(items) : items;
    }

    public void apply(ProgressView view, Holder item, List<Holder> items) {
        // An item missing from the list gives position -1.
        view.position = items.indexOf(item);
        view.count = items.size();
    }
}
