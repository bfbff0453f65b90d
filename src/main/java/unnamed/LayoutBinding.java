/*
 * Holds the views of several layouts in shared generic slots, and in one form holds a play
 * result's data instead. Each constructor fixes layoutType and stores its arguments in the slots,
 * so a field such as label means a different thing per layout, and callers must know the layout to
 * cast it back. getRoot uses layoutType to cast root back to the class that layout's constructor
 * accepted. addDanmaku works only on the list form built by the data constructor.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tv.bean.Drm;
import com.tornerix.android.tv.ui.custom.CustomEditText;
import com.tornerix.android.tv.ui.custom.CustomUpDownView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LayoutBinding implements ViewBinding {
    /**
     * Set by each constructor: 0, 1, 2, 5 and 6 by the view constructors, 4 by the data
     * constructor, and any caller-chosen value by the generic ViewGroup constructor.
     */
    public final int layoutType;
    public Object root;
    public Object danmakus;
    public Object track;
    public Object items;
    public final Object label;
    public final Object source;
    public Object detail;
    public final Object drm;

    /**
     * Data form (type 4): root holds a Map, items a List and track a TrackEntry, while source,
     * label and detail hold plain values.
     */
    public LayoutBinding(String source, String detail, Map root, String label, Drm drm, List items, List danmakuList, TrackEntry track) {
        this.layoutType = 4;
        this.source = source;
        this.detail = detail;
        this.drm = drm;
        this.items = items;
        this.label = label;
        this.root = root;
        // The danmaku list is copied, so inserts made by addDanmaku never change the caller's
        // list; null stays null until the first add creates a list.
        this.danmakus = danmakuList == null ? null : new ArrayList(danmakuList);
        this.track = track;
    }

    /**
     * Call only on a type-4 binding; in the view layouts danmakus holds a view, and the ArrayList
     * cast throws ClassCastException.
     */
    public void addDanmaku(Danmaku element) {
        if (((ArrayList) this.danmakus) == null) {
            this.danmakus = new ArrayList();
        }
        // An empty danmaku, or one equal to an entry already present, is not inserted, and new
        // ones go to index 0 so the newest comes first; either way every entry is then passed to a
        // ResultCallbacks built from element.
        if (!element.isEmpty() && !((ArrayList) this.danmakus).contains(element)) {
            ((ArrayList) this.danmakus).add(0, element);
        }
        ((ArrayList) this.danmakus).forEach(new ResultCallbacks(element, 15));
    }

    @Override
    public View getRoot() {
        // The cast must match the class the constructor stored, or ClassCastException is thrown;
        // types 4 and 6, and any value not listed, take the default LinearLayoutCompat cast.
        switch (this.layoutType) {
            case 0:
                return (RelativeLayout) this.root;
            case 1:
                return (RelativeLayout) this.root;
            case 2:
                return (LinearLayoutCompat) this.root;
            case 3:
                return (LinearLayout) this.root;
            case 5:
                return (HorizontalScrollView) this.root;
            default:
                return (LinearLayoutCompat) this.root;
        }
    }

    /**
     * Generic form: the caller picks layoutType, which must agree with getRoot's cast for that
     * value; for example, 3 needs a LinearLayout root.
     */
    public LayoutBinding(ViewGroup root, TextView danmakus, View track, TextView items, TextView label, TextView source, TextView detail, TextView drm, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.danmakus = danmakus;
        this.track = track;
        this.items = items;
        this.label = label;
        this.source = source;
        this.detail = detail;
        this.drm = drm;
    }

    /**
     * Type 5: a scrolling row of texts, with two CustomUpDownView controls kept in track and
     * items.
     */
    public LayoutBinding(HorizontalScrollView root, MaterialTextView label, MaterialTextView source, MaterialTextView detail, MaterialTextView danmakus, CustomUpDownView track, CustomUpDownView items, MaterialTextView drm) {
        this.layoutType = 5;
        this.root = root;
        this.label = label;
        this.source = source;
        this.detail = detail;
        this.danmakus = danmakus;
        this.track = track;
        this.items = items;
        this.drm = drm;
    }

    /**
     * Type 0: two images in danmakus and track, a FrameLayout in items, and any kind of view in
     * drm.
     */
    public LayoutBinding(RelativeLayout root, ShapeableImageView danmakus, ShapeableImageView track, FrameLayout items, MaterialTextView label, View drm, MaterialTextView source, MaterialTextView detail) {
        this.layoutType = 0;
        this.root = root;
        this.danmakus = danmakus;
        this.track = track;
        this.items = items;
        this.label = label;
        this.drm = drm;
        this.source = source;
        this.detail = detail;
    }

    /**
     * Type 2: also exposes the two sliders and their value texts under the named fields declared
     * below.
     */
    public LayoutBinding(LinearLayoutCompat root, LinearLayoutCompat danmakus, Slider track, MaterialTextView label, MaterialButton items, LinearLayoutCompat detail, Slider drm, MaterialTextView source) {
        this.layoutType = 2;
        this.root = root;
        this.danmakus = danmakus;
        this.track = track;
        this.label = label;
        this.items = items;
        this.detail = detail;
        this.drm = drm;
        // primarySlider and primaryValue alias track and label, and secondarySlider and
        // secondaryValue alias drm and source, so either name reaches the same view.
        this.source = source;        this.primarySlider = track;
        this.primaryValue = label;
        this.secondarySlider = drm;
        this.secondaryValue = source;
    }

    // Layout 2 (the offset settings): each slider with the text showing its value.
    public Object primarySlider;
    public Object primaryValue;
    public Object secondarySlider;
    public Object secondaryValue;

    /**
     * Type 1: an image in danmakus and a CustomEditText in drm, with texts in the other slots.
     */
    public LayoutBinding(RelativeLayout root, MaterialTextView label, AppCompatImageView danmakus, MaterialTextView source, MaterialTextView detail, MaterialTextView track, MaterialTextView items, CustomEditText drm) {
        this.layoutType = 1;
        this.root = root;
        this.label = label;
        this.danmakus = danmakus;
        this.source = source;
        this.detail = detail;
        this.track = track;
        this.items = items;
        this.drm = drm;
    }

    // As DanmakuLoader's play result: the playable url, the key its remembered tracks are kept
    // under, the media item shown for it and its subtitles (List of Sub).
    public Object actionView;
    public Object subtitleView;
    public Object secondView;
    public Object thirdView;
    // Layout 6 (the danmaku panel's switches tab): which kinds of danmaku are shown.
    public Object scrollSwitch;
    public Object topSwitch;
    public Object bottomSwitch;
    public Object reverseSwitch;
    public Object positionedSwitch;
    public Object subtitleSwitch;
    public Object specialSwitch;

    /**
     * Type 6: the final slots label, source and drm must be assigned, so they get null; danmakus,
     * track, items and detail are left null as well.
     */
    public LayoutBinding(LinearLayoutCompat root, com.google.android.material.materialswitch.MaterialSwitch scrollSwitch, com.google.android.material.materialswitch.MaterialSwitch topSwitch, com.google.android.material.materialswitch.MaterialSwitch bottomSwitch, com.google.android.material.materialswitch.MaterialSwitch reverseSwitch, com.google.android.material.materialswitch.MaterialSwitch positionedSwitch, com.google.android.material.materialswitch.MaterialSwitch subtitleSwitch, com.google.android.material.materialswitch.MaterialSwitch specialSwitch) {
        this.layoutType = 6;
        this.root = root;
        this.label = null;
        this.source = null;
        this.drm = null;
        this.scrollSwitch = scrollSwitch;
        this.topSwitch = topSwitch;
        this.bottomSwitch = bottomSwitch;
        this.reverseSwitch = reverseSwitch;
        this.positionedSwitch = positionedSwitch;
        this.subtitleSwitch = subtitleSwitch;
        this.specialSwitch = specialSwitch;
    }
}
