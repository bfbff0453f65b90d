package unnamed;

import android.content.Context;

/**
 * The drop-down list of a list popup.
 */
public class View2 extends ForwardingListView {

    public View2(Context context, boolean hijackFocus) {
        super(context, hijackFocus);
    }
}
