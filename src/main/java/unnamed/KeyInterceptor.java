package unnamed;

import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;

/**
 * Keeps the focus inside one row of the home screen's filter panel: Left on the first value and
 * Right on the last are consumed, as are Up on the first row and Down on the last.
 */
public final class KeyInterceptor implements BaseGridView.OnKeyInterceptListener {

    public final int row;
    public final int rowCount;
    public final HorizontalGridView grid;

    public KeyInterceptor(int row, int rowCount, HorizontalGridView grid) {
        this.row = row;
        this.rowCount = rowCount;
        this.grid = grid;
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        int position = grid.getSelectedPosition();
        int size = grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return position <= 0;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return position >= size - 1;
            case KeyEvent.KEYCODE_DPAD_UP:
                return row == 0;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return row == rowCount - 1;
            default:
                return false;
        }
    }
}
