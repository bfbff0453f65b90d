/*
 * Slider listener that shows the value as seconds and passes moves made by the user to a long
 * consumer.
 */
package unnamed;

import android.widget.TextView;

import com.google.android.material.slider.Slider;

import java.util.function.LongConsumer;

/** Shows a millisecond slider's value as seconds and stores it when the user moves it. */
public final class LongSliderListener implements Slider.OnChangeListener {
    public final DanmakuPanel panel;
    public final LongConsumer consumer;
    public final TextView label;

    public LongSliderListener(DanmakuPanel panel, LongConsumer consumer, TextView label) {
        this.panel = panel;
        this.consumer = consumer;
        this.label = label;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // The label follows every change, including values set from code, while only moves made by
        // the user reach the consumer.
        label.setText(DanmakuPanel.formatSeconds(value));
        if (fromUser) {
            // Math.round of a float gives an int, which is widened to long, so 1499.6 ms is stored
            // as 1500.
            consumer.accept(Math.round(value));
        }
    }
}
