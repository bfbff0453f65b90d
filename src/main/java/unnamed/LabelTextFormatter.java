/*
 * Lets a single formatValue method act as a Material slider LabelFormatter, because
 * getFormattedValue forwards to it by default.
 */
package unnamed;

import com.google.android.material.slider.LabelFormatter;

/** Formats a slider value for its label; usable as the slider's LabelFormatter. */
public interface LabelTextFormatter extends LabelFormatter {
    String formatValue(float value);

    @Override
    default String getFormattedValue(float value) {
        return formatValue(value);
    }
}
