/*
 * Each call reads the panel holder's text settings and walks the row's children from the start.
 * Numbering counts only TextView children in child order, so other children don't shift the
 * values.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.IntUnaryOperator;

/**
 * Maps between a choice setting and the choice views of its danmaku panel row, where the n-th
 * text child stands for value n: kind 0 style mode to view id, 1 view id to style mode, 2 color
 * mode to view id, 3 view id to color mode. An unknown value or id gives -1.
 */
public final class ChoiceMapper implements IntUnaryOperator {
    public final DanmakuPanel panel;
    public final int kind;

    public ChoiceMapper(DanmakuPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public int applyAsInt(int value) {
        // The cast requires panel.holder to be a ListenerSet; anything else throws
        // ClassCastException.
        SettingsBinding settings = ((ListenerSet) panel.holder).textSettings;
        ViewGroup row = kind < 2 ? settings.rowEighth : settings.rowSecond;
        int index = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (!(child instanceof TextView)) {
                continue;
            }
            // Example: with text children whose ids are A, B and C, kind 0 maps 1 to B and kind 1
            // maps B to 1.
            if (kind % 2 == 0 && index == value) {
                return child.getId();
            }
            if (kind % 2 == 1 && child.getId() == value) {
                return index;
            }
            // The counter moves only past text children, after both checks for this child.
            index++;
        }
        return -1;
    }
}
