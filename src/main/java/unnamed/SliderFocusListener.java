/*
 * Passes each focus change of its slider to DanmakuPanel.styleSlider, along with whether focus was
 * gained, so the look follows focus both ways.
 */
package unnamed;

import android.view.View;

import com.google.android.material.slider.Slider;

/** Restyles a panel slider when it gains or loses focus, so the focused one stands out. */
public final class SliderFocusListener implements View.OnFocusChangeListener {
    public final DanmakuPanel panel;
    public final Slider slider;

    public SliderFocusListener(DanmakuPanel panel, Slider slider) {
        this.panel = panel;
        this.slider = slider;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        DanmakuPanel.styleSlider(slider, hasFocus);
    }
}
