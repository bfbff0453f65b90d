/*
 * Run as a posted task. It asks DanmakuPanel for the offset, falls back to selecting the position
 * when the row is not yet laid out, and otherwise scrolls by that offset.
 */
package unnamed;

import androidx.leanback.widget.HorizontalGridView;

/**
 * Scrolls a danmaku panel's row so the item at position lines up (see
 * DanmakuPanel.computeScrollOffset): smoothly when smooth, else at once. Kind 0 is the only kind.
 */
public final class PanelScrollTask implements Runnable {
    public final DanmakuPanel panel;
    public final boolean smooth;
    public final int position;
    public final int kind;

    public PanelScrollTask(DanmakuPanel panel, boolean smooth, int position, int kind) {
        this.panel = panel;
        this.smooth = smooth;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        // panel.holder must be a HorizontalGridView, or this cast throws ClassCastException.
        HorizontalGridView grid = (HorizontalGridView) panel.holder;
        // Computed before the layout check. Integer.MAX_VALUE stands for no usable offset.
        int dx = panel.computeScrollOffset(position);
        // Not laid out yet: selecting the position lets the grid bring it in.
        if (grid.findViewHolderForAdapterPosition(position) == null) {
            grid.setSelectedPosition(position);
            return;
        }
        // No usable offset, so nothing scrolls.
        if (dx == Integer.MAX_VALUE) {
            return;
        }
        if (smooth) {
            grid.smoothScrollBy(dx, 0);
        } else {
            grid.scrollBy(dx, 0);
        }
    }
}
