/*
 * Mirrors a slider's change listeners in a list. Each add registers the listener on the slider
 * before keeping it. clear removes every change listener from the slider, not only those added
 * here, and then empties the list.
 */
package unnamed;

import com.google.android.material.slider.Slider;

import java.util.ArrayList;

/**
 * A slider's change listeners as a list: add and clear go to the slider's own listener calls.
 * The list itself keeps the listeners added through it.
 */
public final class SliderListeners extends ArrayList<Object> {
    public final Slider slider;

    private SliderListeners(Slider slider) {
        this.slider = slider;
    }

    public static SliderListeners of(Slider slider) {
        return new SliderListeners(slider);
    }

    @Override
    public boolean add(Object listener) {
        // Anything added must be a Slider.OnChangeListener, or the cast throws before the list
        // changes.
        slider.addOnChangeListener((Slider.OnChangeListener) listener);
        return super.add(listener);
    }

    @Override
    public void clear() {
        slider.clearOnChangeListeners();
        super.clear();
    }
}
