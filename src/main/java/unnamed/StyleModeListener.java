/*
 * An IntConsumer that saves the chosen danmaku style mode under "danmaku_style_mode" and then has
 * the panel show the rows for that mode.
 */
package unnamed;

import java.util.function.IntConsumer;

/** Stores the danmaku style mode and shows the rows of that mode. Kind 0 is the only kind. */
public final class StyleModeListener implements IntConsumer {
    public final DanmakuPanel panel;
    public final int kind;

    public StyleModeListener(DanmakuPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void accept(int mode) {
        // The save comes first, so the choice is kept even if updateStyleVisibility throws.
        Prefs.put(mode, "danmaku_style_mode");
        panel.updateStyleVisibility(mode);
    }
}
