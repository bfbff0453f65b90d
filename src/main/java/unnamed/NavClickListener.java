/*
 * One listener class serves four buttons, chosen by kind: the check-all buttons act on the site
 * adapter, and the mode buttons act on the warmer's selection state.
 */
package unnamed;

import android.view.View;

/**
 * Buttons of the site dialog (a PoolWarmer): 0 checks and 1 unchecks every site for the current
 * mode; 2 and 3 switch the searchable and changeable modes on, or off again when already on.
 */
public final class NavClickListener implements View.OnClickListener {

    public final PoolWarmer warmer;
    public final int kind;

    public NavClickListener(PoolWarmer warmer, int kind) {
        this.warmer = warmer;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                warmer.siteAdapter.setAllChecked(true);
                return;
            case 1:
                warmer.siteAdapter.setAllChecked(false);
                return;
            case 2:
                // Acts as a toggle: from state 1 it goes back to 0, and from 0 or 2 it moves to 1.
                warmer.updateSelection(warmer.selectionState == 1 ? 0 : 1);
                return;
            default:
                // Kind 3 and every higher kind land here.
                warmer.updateSelection(warmer.selectionState == 2 ? 0 : 2);
        }
    }
}
