/*
 * Maps the IME action of an input field to its owner's confirm action, where the kind says which
 * owner type to cast to. Performing the OK button's click makes the IME key and the button take
 * the same code path.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The IME action of a dialog's input confirms the dialog, as its OK button does: kind 3 the mpv
 * config dialog, kind 7 the User-Agent dialog; kind 6 searches on the search screen. Other kinds
 * leave the action to the system.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final Object owner;
    public final int kind;

    public EditorActionHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (kind) {
            case 3:
                ((View) ((MpvConfigDialog) owner).binding.positive).performClick();
                // Returning true consumes the action, so the IME does nothing more, such as moving
                // focus or closing.
                return true;
            case 7:
                ((ServerAddressFragment) owner).binding.positive.performClick();
                return true;
            case 6:
                // The search screen's keyword field: the IME's search key runs the search.
                ((SearchListener) owner).doSearch();
                return true;
            default:
                // Returning false lets the system handle actions for kinds that are not listed.
                return false;
        }
    }
}
