/*
 * Gathers unrelated helpers on one base class. The instance methods are do-nothing defaults for
 * subclasses that act as a fragment's view container or as a charset prober: no views found, not
 * attached, still detecting, zero confidence. The static helpers pick a ViewModelStoreOwner's
 * default factory and creation extras and read the danmaku and proxy settings. They also read and
 * write the danmaku slider values, each under its own preference key with a fixed default.
 * fillBlock fills part of an int table from a ValueSink.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Helpers for the screens' view models: the factory and creation extras an activity or fragment
 * gives its models by default. Also the base that BaseSheet extends.
 */
public class ViewHost {

    /**
     * Protected so that only subclasses can build the plain base.
     */
    protected ViewHost() {
    }

    // As a fragment's view container: the views it finds, and whether it has any.
    public ViewHost(int kind) {
    }

    public android.view.View findViewById(int id) {
        // Base default: no view is found, whatever the id.
        return null;
    }

    public boolean isAttached() {
        return false;
    }

    // As a charset prober (StreamDecoder): the charset it tells, its state (1 still detecting,
    // 2 found, 3 not this charset), feeding it bytes, starting over, and its confidence.
    public String getName() {
        // No charset name until a subclass detects one.
        return null;
    }

    public int getStatus() {
        return 1;
    }

    public int feed(int length, byte[] data) {
        // The bytes and length are ignored; the base prober just reports its status of 1, still
        // detecting.
        return getStatus();
    }

    public void reset() {
    }

    public float getRatio() {
        // Zero confidence by default.
        return 0f;
    }

    /**
     * Owners that expose a default factory, such as activities and fragments, supply it. Any other
     * owner falls back to NewInstanceFactory, which calls the model's no-argument constructor.
     */
    public static ViewModelProvider.Factory getFactory(ViewModelStoreOwner owner) {
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
        }
        return new ViewModelProvider.NewInstanceFactory();
    }

    public static CreationExtras getExtras(ViewModelStoreOwner owner) {
        // Paired with getFactory: the same owner check, with empty extras when the owner offers
        // none.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }

    // The danmaku search API the user entered; empty when none is set.
    public static String getDanmakuApi() {
        return Prefs.getString("danmaku_api_url");
    }

    // Whether the player loads danmaku for what it plays.
    public static boolean isDanmakuLoad() {
        // Defaults to true, so danmaku load until the user turns them off.
        return Prefs.getBoolean("danmaku_load", true);
    }

    // The danmaku display settings as stored.
    public static DanmakuConfig defaultConfig() {
        return DanmakuConfig.fromPrefs();
    }

    // Settings that show no danmaku.
    public static DanmakuConfig emptyDanmaku() {
        return DanmakuConfig.EMPTY;
    }

    // The local proxy server's address, "" while it is not up.
    public static String getServerUrl() {
        int port = com.github.catvod.Proxy.getPort();
        // The address ends with a slash, so paths can be appended to it directly.
        return port > 0 ? "http://127.0.0.1:" + port + "/" : "";
    }

    // Relative danmaku addresses are resolved against the VOD config's URL.
    public static String getBaseUrl() {
        return com.tornerix.android.tv.bean.Config.vod().getUrl();
    }
    // Danmaku float settings shown as sliders in the danmaku panel: text tab (size, alpha, stroke,
    // shadow, scale, line spacing, margin) and limits tab (share of the screen for scrolling, top
    // and bottom danmaku). Each is read with its default and written as the user moves a slider.
    public static final String KEY_TEXT_SIZE = "danmaku_text_size";
    /**
     * A renamed key loses what was stored under the old one, and reads then fall back to the
     * default.
     */
    public static final String KEY_TEXT_ALPHA = "danmaku_text_alpha";
    public static final String KEY_STROKE_WIDTH = "danmaku_stroke_width";
    public static final String KEY_SHADOW_SIZE = "danmaku_shadow_size";
    public static final String KEY_TEXT_SCALE = "danmaku_text_scale";
    public static final String KEY_LINE_SPACING = "danmaku_line_spacing";
    public static final String KEY_MARGIN = "danmaku_margin";
    public static final String KEY_SCROLL_AREA = "danmaku_scroll_area";
    public static final String KEY_TOP_AREA = "danmaku_top_area";
    public static final String KEY_BOTTOM_AREA = "danmaku_bottom_area";

    private static float readFloat(String key, float defaultValue) {
        // A value stored under another type falls back to the default.
        try {
            return Prefs.prefs().getFloat(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static void writeFloat(String key, float value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read made right afterwards already sees the new value.
        Prefs.prefs().edit().putFloat(key, value).apply();
    }

    // Text size in sp.
    public static float lastSliderValue() {
        return readFloat(KEY_TEXT_SIZE, 16.0f);
    }

    // Text opacity, 0 to 1.
    public static float firstSliderValue() {
        return readFloat(KEY_TEXT_ALPHA, 1.0f);
    }

    // Stroke width, shown for style mode 1.
    public static float sixthSliderValue() {
        return readFloat(KEY_STROKE_WIDTH, 1.0f);
    }

    // Shadow size, shown for style mode 2.
    public static float seventhSliderValue() {
        return readFloat(KEY_SHADOW_SIZE, 1.0f);
    }

    // Text scale, line spacing and margin are shown for style mode 3.
    public static float fourthSliderValue() {
        return readFloat(KEY_TEXT_SCALE, 1.0f);
    }

    /**
     * Line spacing, default 1.0.
     */
    public static float fifthSliderValue() {
        return readFloat(KEY_LINE_SPACING, 1.0f);
    }

    /**
     * Margin, default 0, so there is no extra margin until the user sets one.
     */
    public static float thirdSliderValue() {
        return readFloat(KEY_MARGIN, 0.0f);
    }

    // Shares of the screen height, 0 to 1.
    public static float firstLimitValue() {
        return readFloat(KEY_SCROLL_AREA, 1.0f);
    }

    /**
     * Top and bottom danmaku each default to half the screen height.
     */
    public static float secondLimitValue() {
        return readFloat(KEY_TOP_AREA, 0.5f);
    }

    public static float thirdLimitValue() {
        return readFloat(KEY_BOTTOM_AREA, 0.5f);
    }

    /**
     * Each put stores the slider's value as given; no range is checked here, so callers must keep
     * values within the slider's bounds.
     */
    public static void putTextSize(float value) {
        writeFloat(KEY_TEXT_SIZE, value);
    }

    public static void putTextAlpha(float value) {
        writeFloat(KEY_TEXT_ALPHA, value);
    }

    public static void putStrokeWidth(float value) {
        writeFloat(KEY_STROKE_WIDTH, value);
    }

    public static void putShadowSize(float value) {
        writeFloat(KEY_SHADOW_SIZE, value);
    }

    public static void putTextScale(float value) {
        writeFloat(KEY_TEXT_SCALE, value);
    }

    public static void putLineSpacing(float value) {
        writeFloat(KEY_LINE_SPACING, value);
    }

    public static void putMargin(float value) {
        writeFloat(KEY_MARGIN, value);
    }

    public static void putScrollArea(float value) {
        writeFloat(KEY_SCROLL_AREA, value);
    }

    public static void putTopArea(float value) {
        writeFloat(KEY_TOP_AREA, value);
    }

    public static void putBottomArea(float value) {
        writeFloat(KEY_BOTTOM_AREA, value);
    }
    // Fills one block of 1080 slots starting at offset, each slot from the sink.
    public static void fillBlock(int seed, int[] table, int offset, ValueSink sink) {
        // Stops after 1080 slots or at the table's end, whichever comes first, so an offset near
        // the end writes fewer slots instead of overflowing. sink.valueAt gets the slot's index
        // within the block, not its table index. For example, a table of length 1100 with offset
        // 100 fills slots 100 to 1099, with i running from 0 to 999.
        for (int i = 0; i < 1080 && offset + i < table.length; i++) {
            table[offset + i] = sink.valueAt(seed, i);
        }
    }
}
