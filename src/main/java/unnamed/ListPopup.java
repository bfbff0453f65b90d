/*
 * A DropDownListView that also holds a MenuView as its hover listener, set through
 * setHoverListener.
 */
package unnamed;

import android.content.Context;

/**
 * The drop-down list of a menu popup, which tells its hover listener which item the pointer is over.
 */
public class ListPopup extends DropDownListView {
    /**
     * Null until setHoverListener is called.
     */
    public MenuView hoverListener;

    /**
     * hijackFocus is passed unchanged to DropDownListView.
     */
    public ListPopup(Context context, boolean hijackFocus) {
        super(context, hijackFocus);
    }

    public void setHoverListener(MenuView hoverListener) {
        this.hoverListener = hoverListener;
    }
}
