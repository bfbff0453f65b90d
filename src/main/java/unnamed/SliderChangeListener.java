/*
 * Refreshes the label with the formatted value on every change, including changes made in code.
 * The value reaches the consumer only when the user moved the slider, so setting it in code never
 * stores anything.
 */
package unnamed;

import android.widget.TextView;

import com.google.android.material.slider.Slider;

import java.util.function.Consumer;
import java.util.function.Function;

/** Shows a slider's value through the formatter and stores it when the user moves it. */
public final class SliderChangeListener implements Slider.OnChangeListener {
    public final DanmakuPanel panel;
    public final Consumer consumer;
    public final TextView label;
    public final Function formatter;

    public SliderChangeListener(DanmakuPanel panel, Consumer consumer, TextView label, Function formatter) {
        this.panel = panel;
        this.consumer = consumer;
        this.label = label;
        this.formatter = formatter;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // The value is boxed to a Float before formatter sees it, and formatter's result must be a
        // CharSequence or the cast throws.
        label.setText((CharSequence) formatter.apply(value));
        if (fromUser) {
            consumer.accept(value);
        }
    }
}
