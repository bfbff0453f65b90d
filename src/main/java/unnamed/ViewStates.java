/*
 * Applies one of four end states to a view through a switch on state.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a fragment's view into a final state: 0 removed from its parent, 1 visible, 2 gone, 3
 * invisible.
 */
public final class ViewStates {
    private ViewStates() {
    }

    public static void apply(int state, View view) {
        switch (state) {
            case 0:
                // A view whose parent is missing or is not a ViewGroup is left where it is.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return;
            case 1:
                view.setVisibility(View.VISIBLE);
                return;
            case 2:
                view.setVisibility(View.GONE);
                return;
            // Any state other than 0, 1 or 2, negatives included, makes the view invisible.
            default:
                view.setVisibility(View.INVISIBLE);
        }
    }
}
