/*
 * The constructor installs it as the grid's key intercept listener, and it returns true to consume
 * D-pad presses at the row's ends.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;

/**
 * Keeps D-pad focus in a row at its two ends: left on the first item or right on the last one is
 * eaten instead of jumping to another row. Coming back, the row focuses its selected item.
 */
public final class GridFocusHelper implements BaseGridView.OnKeyInterceptListener {

    public final BaseGridView grid;

    public GridFocusHelper(BaseGridView grid) {
        this.grid = grid;
        grid.setOnKeyInterceptListener(this);
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // Only key-down counts, so key-up events, unfocused grids and grids with no adapter always
        // pass through.
        if (event.getAction() != KeyEvent.ACTION_DOWN || !grid.hasFocus() || grid.getAdapter() == null) return false;
        int position = grid.getSelectedPosition();
        int last = grid.getAdapter().getItemCount() - 1;
        int code = event.getKeyCode();
        // Example: with 10 items and selection 9, right is eaten; selection -1 counts as the first
        // item; an empty adapter makes last -1, so both keys are eaten.
        return (code == KeyEvent.KEYCODE_DPAD_LEFT && position <= 0) || (code == KeyEvent.KEYCODE_DPAD_RIGHT && position >= last);
    }
}
