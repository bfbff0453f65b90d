/*
 * Serves as the list view shown inside a list popup, passing focus hijacking to
 * ForwardingListView.
 */
package unnamed;

import android.content.Context;

/**
 * The drop-down list of a list popup.
 */
public class DropDownListView extends ForwardingListView {

    public DropDownListView(Context context, boolean hijackFocus) {
        super(context, hijackFocus);
    }
}
