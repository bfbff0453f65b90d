/*
 * An immutable snapshot of danmaku settings: fromPrefs reads the stored values on each call, and
 * shows checks an item's type against the three visibility flags. A disabled config shows nothing
 * whatever its flags say.
 */
package unnamed;

/**
 * How danmaku are shown: whether at all, text size (sp, 0 for the view's default), how long an
 * item stays on screen, the time offset against the video, which kinds are shown and the text's
 * opacity (0 to 1).
 */
public final class DanmakuConfig {
    // Shows nothing; used when playback is released.
    public static final DanmakuConfig EMPTY = new DanmakuConfig(false, 0, 8000, 0, 0, false, false, false, 1f);

    public final boolean enabled;
    public final float textSize;
    /**
     * The stored default is 8000 ms on screen.
     */
    public final long durationMs;
    public final long offsetMs;
    /**
     * The stored default is 150.
     */
    public final int maxOnScreen;
    public final boolean showScroll;
    public final boolean showTop;
    public final boolean showBottom;
    public final float alpha;

    public DanmakuConfig(boolean enabled, float textSize, long durationMs, long offsetMs, int maxOnScreen, boolean showScroll, boolean showTop, boolean showBottom, float alpha) {
        this.enabled = enabled;
        this.textSize = textSize;
        this.durationMs = durationMs;
        this.offsetMs = offsetMs;
        this.maxOnScreen = maxOnScreen;
        this.showScroll = showScroll;
        this.showTop = showTop;
        this.showBottom = showBottom;
        this.alpha = alpha;
    }

    // The settings the danmaku panel stores.
    public static DanmakuConfig fromPrefs() {
        // fromPrefs always yields enabled true; the alpha comes from ViewHost.firstSliderValue
        // rather than from a stored key.
        return new DanmakuConfig(true, Prefs.prefs().getFloat("danmaku_text_size", 0f),
                readLong("danmaku_duration", 8000L), readLong("danmaku_time_offset", 0L),
                Prefs.getInt(150, "danmaku_max_on_screen"),
                Prefs.getBoolean("danmaku_show_scroll", true), Prefs.getBoolean("danmaku_show_top", true),
                Prefs.getBoolean("danmaku_show_bottom", true), ViewHost.firstSliderValue());
    }

    /**
     * Any exception from the read, such as a value stored under another type, falls back to the
     * default.
     */
    private static long readLong(String key, long defaultValue) {
        try {
            return Prefs.prefs().getLong(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public boolean shows(DanmakuItem item) {
        if (!enabled) return false;
        // Top and bottom items use their own flags; every other type counts as scrolling, so an
        // unknown type follows showScroll.
        if (item.type == DanmakuItem.TYPE_TOP) return showTop;
        if (item.type == DanmakuItem.TYPE_BOTTOM) return showBottom;
        return showScroll;
    }
}
