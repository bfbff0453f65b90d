/*
 * Holds direct references to the views of one layout, eight row containers, fourteen text views,
 * seven sliders and one switch, so callers reach each view through a final field instead of
 * looking it up. The constructor only assigns; it does no lookup or inflation, and getRoot returns
 * the first row container.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class SettingsBinding implements ViewBinding {


    /**
     * Twelve label text views named by position; labelLast is the constructor's final argument,
     * passed right after sliderLast.
     */
    public final MaterialTextView labelEighth;

    public final MaterialTextView labelEleventh;

    public final MaterialTextView labelFifth;

    public final MaterialTextView labelFirst;

    public final MaterialTextView labelFourth;

    public final MaterialTextView labelLast;

    public final MaterialTextView labelNinth;

    public final MaterialTextView labelSecond;

    public final MaterialTextView labelSeventh;

    public final MaterialTextView labelSixth;

    public final MaterialTextView labelTenth;

    public final MaterialTextView labelThird;


    /**
     * Eight row containers; rowFirst is also what getRoot returns as the root view.
     */
    public final LinearLayoutCompat rowEighth;

    public final LinearLayoutCompat rowFifth;

    public final LinearLayoutCompat rowFirst;

    public final LinearLayoutCompat rowFourth;

    public final LinearLayoutCompat rowSecond;

    public final LinearLayoutCompat rowSeventh;

    public final LinearLayoutCompat rowSixth;

    public final LinearLayoutCompat rowThird;

    /**
     * Seven sliders; sliderLast is passed after switchToggle rather than right after a row
     * container.
     */
    public final Slider sliderFifth;

    public final Slider sliderFirst;

    public final Slider sliderFourth;

    public final Slider sliderLast;

    public final Slider sliderSeventh;

    public final Slider sliderSixth;

    public final Slider sliderThird;

    public final MaterialSwitch switchToggle;


    public final MaterialTextView unitSecond;

    public final MaterialTextView valueSecond;

    /**
     * Arguments are ordered as each row container followed by its slider and label; rowSecond is
     * followed by three texts, label, value and unit, and rowEighth by four labels, the switch,
     * the last slider and the last label.
     */
    public SettingsBinding(
            LinearLayoutCompat linearLayoutCompat,
            Slider slider,
            MaterialTextView materialTextView,
            LinearLayoutCompat linearLayoutCompat2,
            MaterialTextView materialTextView2,
            MaterialTextView materialTextView3,
            MaterialTextView materialTextView4,
            LinearLayoutCompat linearLayoutCompat3,
            Slider slider2,
            MaterialTextView materialTextView5,
            LinearLayoutCompat linearLayoutCompat4,
            Slider slider3,
            MaterialTextView materialTextView6,
            LinearLayoutCompat linearLayoutCompat5,
            Slider slider4,
            MaterialTextView materialTextView7,
            LinearLayoutCompat linearLayoutCompat6,
            Slider slider5,
            MaterialTextView materialTextView8,
            LinearLayoutCompat linearLayoutCompat7,
            Slider slider6,
            MaterialTextView materialTextView9,
            LinearLayoutCompat linearLayoutCompat8,
            MaterialTextView materialTextView10,
            MaterialTextView materialTextView11,
            MaterialTextView materialTextView12,
            MaterialTextView materialTextView13,
            MaterialSwitch materialSwitch,
            Slider slider7,
            MaterialTextView materialTextView14) {
        // Assignments follow argument order exactly, so swapping two arguments of the same view
        // type still compiles but binds the wrong views.
        this.rowFirst = linearLayoutCompat;
        this.sliderFirst = slider;
        this.labelFirst = materialTextView;
        this.rowSecond = linearLayoutCompat2;
        this.labelSecond = materialTextView2;
        this.valueSecond = materialTextView3;
        this.unitSecond = materialTextView4;
        this.rowThird = linearLayoutCompat3;
        this.sliderThird = slider2;
        this.labelThird = materialTextView5;
        this.rowFourth = linearLayoutCompat4;
        this.sliderFourth = slider3;
        this.labelFourth = materialTextView6;
        this.rowFifth = linearLayoutCompat5;
        this.sliderFifth = slider4;
        this.labelFifth = materialTextView7;
        this.rowSixth = linearLayoutCompat6;
        this.sliderSixth = slider5;
        this.labelSixth = materialTextView8;
        this.rowSeventh = linearLayoutCompat7;
        this.sliderSeventh = slider6;
        this.labelSeventh = materialTextView9;
        this.rowEighth = linearLayoutCompat8;
        this.labelEighth = materialTextView10;
        this.labelNinth = materialTextView11;
        this.labelTenth = materialTextView12;
        this.labelEleventh = materialTextView13;
        this.switchToggle = materialSwitch;
        this.sliderLast = slider7;
        this.labelLast = materialTextView14;
    }


    /**
     * Returns whatever container was passed as the first constructor argument.
     */
    @Override
    public final View getRoot() {
        return rowFirst;
    }

}
