/*
 * Hides the soft keyboard for the window that the given view is attached to, through the system
 * InputMethodManager.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard from a view's window.
 */
public class KeyboardControllerImpl {
    public final View view;

    public KeyboardControllerImpl(View view) {
        this.view = view;
    }

    public void hide() {
        InputMethodManager imm = (InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When getSystemService returns null, hiding is skipped instead of failing.
        if (imm != null) {
            // The window token names the view's window, and flags 0 asks for no special hide
            // behaviour.
            imm.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
        }
    }
}
