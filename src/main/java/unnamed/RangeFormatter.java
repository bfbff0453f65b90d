package unnamed;

import com.google.android.material.slider.LabelFormatter;

/** Shows a slider's millisecond value as signed seconds. */
public final class RangeFormatter implements LabelFormatter {
    public final DanmakuPanel panel;

    public RangeFormatter(DanmakuPanel panel) {
        this.panel = panel;
    }

    /**
     * panel is not read here; the static formatter does all the work.
     */
    @Override
    public String getFormattedValue(float value) {
        return DanmakuPanel.formatSeconds(value);
    }

    // A range whose start lies after its end cannot be clamped to.
    public static void reportBadRange(float min, float max) {
        // Always throws. For example, min 5.0 and max 2.0 give "min (5.0) must be less than or
        // equal to max (2.0)".
        throw new IllegalArgumentException("min (" + min + ") must be less than or equal to max (" + max + ")");
    }
}
