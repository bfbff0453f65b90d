package unnamed;

/**
 * A menu's item state: stale marks the visible items for recomputing.
 */
public class MenuModel {
    public boolean stale;
    public boolean structureStale;

    // Called when items change; a structural change also marks the item structure for rebuilding.
    public void notifyChanged(boolean structureChanged) {
        this.stale = true;
        if (structureChanged) {
            this.structureStale = true;
        }
    }
}
