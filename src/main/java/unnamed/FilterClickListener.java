/*
 * A click handler whose action is fixed by kind and which works on the HomeWarmer's adapter or
 * filter mode. Modes 1 and 2 exclude each other: turning one on replaces the other, and clicking
 * the active one returns to 0.
 */
package unnamed;

import android.view.View;

/**
 * Buttons of the home site dialog (a HomeWarmer): 0 checks and 1 unchecks every site for the
 * current mode; 2 and 3 switch the searchable and changeable modes on, or off again when already
 * on.
 */
public final class FilterClickListener implements View.OnClickListener {

    public final HomeWarmer warmer;
    public final int kind;

    public FilterClickListener(HomeWarmer warmer, int kind) {
        this.warmer = warmer;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                warmer.adapter.setAllChecked(true);
                return;
            case 1:
                warmer.adapter.setAllChecked(false);
                return;
            case 2:
                warmer.setFilterMode(warmer.filterMode == 1 ? 0 : 1);
                return;
            default:
                // Any kind other than 0, 1 or 2 behaves like 3.
                warmer.setFilterMode(warmer.filterMode == 2 ? 0 : 2);
        }
    }
}
