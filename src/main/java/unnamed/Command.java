/*
 * One accept handles both families: kinds 1 to 8 write a preference and return, and every other
 * kind treats the accepted value as a ServiceCallback, with data used only by kind 22.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Consumers chosen by kind. Kinds 1-8 store a danmaku switch (the accepted Boolean); kinds 22-26
 * pass a playback event to a ServiceCallback: 22 the danmaku settings (data), 23 previous,
 * 24 tracks changed, 25 tracks selected, 26 next.
 */
public final class Command implements Consumer {
    /**
     * Indexed directly by kind, so slot 0 is a placeholder and entries 1 to 8 line up with the
     * switch kinds.
     */
    private static final String[] SWITCH_KEYS = {null, "danmaku_text_bold", "danmaku_show_scroll", "danmaku_show_special", "danmaku_show_top",
            "danmaku_show_bottom", "danmaku_show_reverse", "danmaku_show_positioned", "danmaku_show_subtitle"};

    public final Object data;
    public final int kind;

    public Command(int kind) {
        this(null, kind);
    }

    public Command(Object data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind >= 1 && kind <= 8) {
            // Anything other than Boolean.TRUE, null included, stores false.
            Prefs.put(Boolean.TRUE.equals(value), SWITCH_KEYS[kind]);
            return;
        }
        // For these kinds the value must be a ServiceCallback, or the cast throws.
        ServiceCallback callback = (ServiceCallback) value;
        switch (kind) {
            case 22:
                callback.onDanmakuConfig((DanmakuConfig) data);
                return;
            case 23:
                callback.onPrevious();
                return;
            case 24:
                callback.onTracksChanged();
                return;
            case 25:
                callback.onTracksSelected();
                return;
            default:
                callback.onNext();
        }
    }
}
