/*
 * The view binding for the limits tab. It holds each slider, its value text and its row, and
 * getRoot returns the root layout.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * The danmaku panel's limits tab: how many danmaku at once, the share of the screen each kind
 * may use, and the most lines per kind. Each slider has the text showing its value; the line
 * sliders sit in rows that are dimmed while their kind is hidden.
 */
public final class LimitsBinding implements ViewBinding {
    /**
     * The root of the tab's layout, returned by getRoot.
     */
    public final LinearLayoutCompat root;
    /**
     * Sliders are held as plain View, so callers cast them to the slider type they need.
     */
    public final View maxOnScreenSlider;
    public final TextView maxOnScreenLabel;
    /**
     * The three value sliders are named only by position; which kind each one limits is set by
     * whatever binds them.
     */
    public final View firstValueSlider;
    public final TextView firstValueLabel;
    public final View secondValueSlider;
    public final TextView secondValueLabel;
    public final View thirdValueSlider;
    public final TextView thirdValueLabel;
    /**
     * A row holds one kind's lines slider and label, so dimming the row covers both.
     */
    public final View scrollRow;
    public final View scrollLinesSlider;
    public final TextView scrollLinesLabel;
    public final View topRow;
    public final View topLinesSlider;
    public final TextView topLinesLabel;
    public final View bottomRow;
    public final View bottomLinesSlider;
    public final TextView bottomLinesLabel;

    /**
     * Every argument is positional and many share a type, so swapping two View or TextView
     * arguments still compiles and wires the wrong control. Callers must keep this order.
     */
    public LimitsBinding(LinearLayoutCompat root, View maxOnScreenSlider, TextView maxOnScreenLabel, View firstValueSlider, TextView firstValueLabel, View secondValueSlider, TextView secondValueLabel, View thirdValueSlider, TextView thirdValueLabel, View scrollRow, View scrollLinesSlider, TextView scrollLinesLabel, View topRow, View topLinesSlider, TextView topLinesLabel, View bottomRow, View bottomLinesSlider, TextView bottomLinesLabel) {
        this.root = root;
        this.maxOnScreenSlider = maxOnScreenSlider;
        this.maxOnScreenLabel = maxOnScreenLabel;
        this.firstValueSlider = firstValueSlider;
        this.firstValueLabel = firstValueLabel;
        this.secondValueSlider = secondValueSlider;
        this.secondValueLabel = secondValueLabel;
        this.thirdValueSlider = thirdValueSlider;
        this.thirdValueLabel = thirdValueLabel;
        this.scrollRow = scrollRow;
        this.scrollLinesSlider = scrollLinesSlider;
        this.scrollLinesLabel = scrollLinesLabel;
        this.topRow = topRow;
        this.topLinesSlider = topLinesSlider;
        this.topLinesLabel = topLinesLabel;
        this.bottomRow = bottomRow;
        this.bottomLinesSlider = bottomLinesSlider;
        this.bottomLinesLabel = bottomLinesLabel;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
