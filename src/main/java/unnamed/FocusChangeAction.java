package unnamed;

import android.view.View;

/**
 * Focus effects on list items, by kind: 7, a TMDB match candidate, grows to 1.08 and rises while
 * it has the focus; 8, a site row, is activated while it has the focus.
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
            view.animate().scaleX(scale).scaleY(scale).translationZ(hasFocus ? 5f : 0f).setDuration(150L).start();
        } else if (kind == 8) {
            // A site row is activated exactly while it holds the focus.
            view.setActivated(hasFocus);
        }
    }
}
