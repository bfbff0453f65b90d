/*
 * A plain mutable holder with no logic: every field starts null and is set from outside, so
 * readers must allow for null.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActionBarContextView;

/**
 * The app compat window delegate's action mode state: the mode's bar view (A), the popup that shows
 * it when it floats (B), its fade animation (D) and the window's sub-decor (F).
 */
public class ActionModeState {
    public ActionBarContextView A;
    public PopupWindow B;
    public WeakViewAnimator D;
    public ViewGroup F;
}
