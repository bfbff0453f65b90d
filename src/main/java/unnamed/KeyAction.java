/*
 * A key listener on the TMDB match dialog's search button that handles only D-pad right. When the
 * candidate grid has items, it consumes the key and, on the press, selects and focuses a
 * candidate. Any other key, a missing binding or an empty list falls through to the default
 * handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

/**
 * The TMDB match dialog's search button keys (kind 5): right moves the focus to the candidate that
 * had it last, when there are candidates.
 */
public final class KeyAction implements View.OnKeyListener {

    public final TmdbMatchDialog dialog;
    public final int kind;

    public KeyAction(TmdbMatchDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT || dialog.binding == null) return false;
        int count = dialog.candidateAdapter == null ? 0 : dialog.candidateAdapter.size();
        if (count == 0) return false;
        // The release of a handled right key is consumed as well, so it can't move the focus on
        // its own.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
        HorizontalGridView grid = (HorizontalGridView) dialog.binding.candidate;
        // The grid keeps its selection while it lacks the focus; the dialog's index covers a grid
        // that was refilled since.
        int selected = grid.getSelectedPosition();
        // Clamped to the range 0 to count − 1: selected −1 with lastFocusedIndex 9 and 5
        // candidates gives 4.
        int position = Math.max(0, Math.min(selected >= 0 ? selected : dialog.lastFocusedIndex, count - 1));
        // Both indices are updated, so later key handling starts from the candidate just focused.
        dialog.focusedIndex = dialog.lastFocusedIndex = position;
        grid.setSelectedPosition(position);
        grid.requestFocus();
        return true;
    }
}
