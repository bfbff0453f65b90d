/*
 * Singleton snapshot of the danmaku preferences. The constructor and reload fill every field from
 * Prefs and ViewHost, so changing a field persists nothing by itself. When a key is missing the
 * defaults are 8000 ms duration, 4000 ms fixed duration, 150 items on screen, line limits 0 and
 * every kind shown.
 */
package unnamed;

/**
 * The danmaku settings being edited in a SettingsDialog, one group per page: text style (0),
 * timing (1), limits (2) and which kinds are shown (3). The sliders and switches change these
 * fields; the page's confirm button (ActionClickListener kind 1) saves its group.
 */
public final class DanmakuSettings {

    /**
     * Built eagerly when the class loads, so Prefs must be readable by the first use.
     */
    public static final DanmakuSettings INSTANCE = new DanmakuSettings();

    // Page 0: text style.
    public float textSize;
    public float textAlpha;
    public boolean textBold;
    public int styleMode;
    public float strokeWidth;
    public float shadowSize;
    public float textScale;
    public float lineSpacing;
    public float margin;
    public int colorMode;

    // Page 1: timing, in milliseconds.
    public long duration;
    public long fixedDuration;
    public long timeOffset;

    // Page 2: limits; the areas are shares of the screen height.
    public long maxOnScreen;
    public float scrollArea;
    public float topArea;
    public float bottomArea;
    public long maxScrollLines;
    public long maxTopLines;
    public long maxBottomLines;

    // Page 3: the kinds shown.
    public boolean showScroll;
    public boolean showTop;
    public boolean showBottom;
    public boolean showReverse;
    public boolean showPositioned;
    public boolean showSubtitle;
    public boolean showSpecial;

    private DanmakuSettings() {
        reload();
    }

    /** Reads every field back from the stored settings, dropping unsaved edits. */
    public void reload() {
        textSize = ViewHost.lastSliderValue();
        textAlpha = ViewHost.firstSliderValue();
        textBold = Prefs.getBoolean("danmaku_text_bold", false);
        // Prefs.getInt takes the default first and the key second, while getBoolean takes the key
        // first.
        styleMode = Prefs.getInt(0, "danmaku_style_mode");
        strokeWidth = ViewHost.sixthSliderValue();
        shadowSize = ViewHost.seventhSliderValue();
        textScale = ViewHost.fourthSliderValue();
        lineSpacing = ViewHost.fifthSliderValue();
        margin = ViewHost.thirdSliderValue();
        colorMode = Prefs.getInt(0, "danmaku_color_mode");
        duration = readLong("danmaku_duration", 8000L);
        fixedDuration = readLong("danmaku_fixed_duration", 4000L);
        timeOffset = readLong("danmaku_time_offset", 0L);
        // maxOnScreen is a long but is stored and read as an int.
        maxOnScreen = Prefs.getInt(150, "danmaku_max_on_screen");
        scrollArea = ViewHost.firstLimitValue();
        topArea = ViewHost.secondLimitValue();
        bottomArea = ViewHost.thirdLimitValue();
        maxScrollLines = Prefs.getInt(0, "danmaku_max_scroll_lines");
        maxTopLines = Prefs.getInt(0, "danmaku_max_top_lines");
        maxBottomLines = Prefs.getInt(0, "danmaku_max_bottom_lines");
        showScroll = Prefs.getBoolean("danmaku_show_scroll", true);
        showTop = Prefs.getBoolean("danmaku_show_top", true);
        showBottom = Prefs.getBoolean("danmaku_show_bottom", true);
        showReverse = Prefs.getBoolean("danmaku_show_reverse", true);
        showPositioned = Prefs.getBoolean("danmaku_show_positioned", true);
        showSubtitle = Prefs.getBoolean("danmaku_show_subtitle", true);
        showSpecial = Prefs.getBoolean("danmaku_show_special", true);
    }

    /**
     * Used only for the three timing values, which are stored as longs.
     */
    private static long readLong(String key, long defaultValue) {
        // A value stored under another type falls back to the default.
        try {
            return Prefs.prefs().getLong(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
