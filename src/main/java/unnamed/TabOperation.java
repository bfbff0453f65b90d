/*
 * A fixed pending change. position holds the end-state code, and Owner is a mutable box around the
 * view, so the view can be replaced without making a new operation.
 */
package unnamed;

import android.view.View;

/**
 * A pending change to a fragment's view: the state (see ViewStates) it should end in, and the
 * owner whose view it is.
 */
public final class TabOperation {
    public final int position;
    public final Owner owner;

    public static final class Owner {
        public View view;

        public Owner(View view) {
            this.view = view;
        }
    }

    public TabOperation(int position, Owner owner) {
        this.position = position;
        this.owner = owner;
    }
}
