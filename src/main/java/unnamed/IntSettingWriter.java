/*
 * Saves an int setting under a key chosen when the writer is made. The panel constructor fixes the
 * color mode key, and the kind constructor picks one of four line-count keys.
 */
package unnamed;

import java.util.function.IntConsumer;

/**
 * Stores one whole-number danmaku setting: made with the panel it is the color mode; made with a
 * kind, 0 the bottom lines, 1 the most on screen, 2 the scroll lines, 3 the top lines.
 */
public final class IntSettingWriter implements IntConsumer {
    /**
     * Indexed by kind, so the order of these keys must match the kinds.
     */
    private static final String[] KEYS = {"danmaku_max_bottom_lines", "danmaku_max_on_screen", "danmaku_max_scroll_lines", "danmaku_max_top_lines"};

    public final DanmakuPanel panel;
    public final int kind;

    public IntSettingWriter(DanmakuPanel panel) {
        this.panel = panel;
        // -1 marks the panel form, and accept relies on it to pick the color mode key.
        this.kind = -1;
    }

    public IntSettingWriter(int kind) {
        this.panel = null;
        this.kind = kind;
    }

    @Override
    public void accept(int value) {
        // kind indexes KEYS directly, so any kind other than -1 outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        Prefs.put(value, kind == -1 ? "danmaku_color_mode" : KEYS[kind]);
    }
}
