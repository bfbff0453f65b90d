/*
 * Side sheets built on a RecyclerDialogBinding extend this class, which keeps a focus flag that
 * subclasses and listeners read and set.
 */
package unnamed;

/**
 * A list sheet that keeps whether its recycler holds the focus; RecyclerFocusListener sets it
 * when the focus moves into the list.
 */
public abstract class RecyclerHost extends BaseSideSheet {

    public RecyclerDialogBinding binding;
    public boolean recyclerFocused;

    public void setRecyclerFocused(boolean focused) {
        this.recyclerFocused = focused;
    }
}
