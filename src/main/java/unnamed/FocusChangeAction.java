/*
 * One focus listener for several kinds of view, with the effect picked by kind; kinds other than
 * 4, 5, 7 and 8 do nothing. The animated effects take 150 ms and are undone when the focus leaves,
 * so views return to rest.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * Focus effects on list items, by kind: 7, a TMDB match candidate, grows to 1.08 and rises while
 * it has the focus; 8, a site row, is activated while it has the focus; 4, the search keyword
 * field, puts the caret at the end; 5, the search screen's site tabs, are dimmed without focus.
 */
public final class FocusChangeAction implements View.OnFocusChangeListener {

    public final int kind;

    public FocusChangeAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind == 7) {
            float scale = hasFocus ? 1.08f : 1f;
            // On focus loss, scale and elevation go back to 1 and 0, so every candidate returns to
            // its resting size and depth.
            view.animate().scaleX(scale).scaleY(scale).translationZ(hasFocus ? 5f : 0f).setDuration(150L).start();
        } else if (kind == 8) {
            // A site row is activated exactly while it holds the focus.
            view.setActivated(hasFocus);
        } else if (kind == 4) {
            // The search keyword field: the caret goes to the end of the text, where the screen's
            // right-key handling expects it.
            if (hasFocus && view instanceof EditText) ((EditText) view).setSelection(((EditText) view).length());
        } else if (kind == 5) {
            // The search screen's site tabs are dimmed while the focus is elsewhere.
            view.animate().alpha(hasFocus ? 1f : 0.7f).setDuration(150L).start();
        }
    }
}
