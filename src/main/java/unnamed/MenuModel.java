/*
 * Holds one flag that any item change raises, so the visible items are recomputed.
 */
package unnamed;

/**
 * A menu's item state: stale marks the visible items for recomputing.
 */
public class MenuModel {
    public boolean stale;

    // Called when items change, structurally or not: the visible items are recomputed.
    public void notifyChanged(boolean structureChanged) {
        // The argument makes no difference.
        this.stale = true;
    }
}
