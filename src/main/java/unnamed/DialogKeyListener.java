/*
 * Closes a DialogFragment target when MENU is released; kind is not checked.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

/**
 * Key listener of a sheet's dialog (kind 3, the site sheet): MENU, which opened the sheet, closes
 * it again.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final Object target;
    public final int kind;

    public DialogKeyListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys return false, so the dialog handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_MENU) return false;
        // Both MENU down and up are consumed, but only up dismisses. Dismissing with state loss
        // allowed works even after the host saved its state.
        if (event.getAction() == KeyEvent.ACTION_UP) ((DialogFragment) target).dismissAllowingStateLoss();
        return true;
    }
}
