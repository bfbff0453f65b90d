/*
 * Handles the MENU key in a dialog by moving its PoolWarmer target's selection state one step: 0
 * to 1, 1 to 2 and 2 back to 0. Only the key's release changes the state. Both press and release
 * are consumed, so MENU does nothing else there, while every other key passes through.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of the site dialog (kind 1, a PoolWarmer): MENU steps the edit mode
 * off, searchable, changeable and back to off.
 */
public final class SiteDialogKeyListener implements DialogInterface.OnKeyListener {

    public final Object target;
    public final int kind;

    public SiteDialogKeyListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_MENU) return false;
        if (event.getAction() == KeyEvent.ACTION_UP) {
            PoolWarmer warmer = (PoolWarmer) target;
            warmer.updateSelection((warmer.selectionState + 1) % 3);
        }
        return true;
    }
}
