/*
 * Holds direct references to the views of a panel rooted in a NestedScrollView, so callers reach
 * its rows, icons and labels without repeated lookups. All fields are final and set once by the
 * constructor, and getRoot hands back the scroll view as the BindingRoot's root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;

public final class DanmakuPanelBinding implements BindingRoot {
    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final AppCompatImageView icon3;

    @NonNull
    public final AppCompatImageView icon4;

    @NonNull
    public final AppCompatImageView icon5;

    @NonNull
    public final AppCompatImageView icon6;

    /**
     * Thirteen LinearLayoutCompat containers, declared in text order (layout1, layout10 to
     * layout13, then layout2 to layout9), while the constructor takes them in a different order.
     */
    @NonNull
    public final LinearLayoutCompat layout1;

    @NonNull
    public final LinearLayoutCompat layout10;

    @NonNull
    public final LinearLayoutCompat layout11;

    @NonNull
    public final LinearLayoutCompat layout12;

    @NonNull
    public final LinearLayoutCompat layout13;

    @NonNull
    public final LinearLayoutCompat layout2;

    @NonNull
    public final LinearLayoutCompat layout3;

    @NonNull
    public final LinearLayoutCompat layout4;

    @NonNull
    public final LinearLayoutCompat layout5;

    @NonNull
    public final LinearLayoutCompat layout6;

    @NonNull
    public final LinearLayoutCompat layout7;

    @NonNull
    public final LinearLayoutCompat layout8;

    @NonNull
    public final LinearLayoutCompat layout9;

    /**
     * The outermost view; getRoot returns exactly this instance, the only view the binding exposes
     * through the BindingRoot interface.
     */
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Nine text views, text1 through text9.
     */
    @NonNull
    public final MaterialTextView text1;

    @NonNull
    public final MaterialTextView text2;

    @NonNull
    public final MaterialTextView text3;

    @NonNull
    public final MaterialTextView text4;

    @NonNull
    public final MaterialTextView text5;

    @NonNull
    public final MaterialTextView text6;

    @NonNull
    public final MaterialTextView text7;

    @NonNull
    public final MaterialTextView text8;

    @NonNull
    public final MaterialTextView text9;

    /**
     * Arguments are positional and interleave types in an order unlike the field declarations, for
     * example layout3 comes fifth and icon1 fourteenth; two same-typed arguments swapped still
     * compile but bind the wrong view.
     */
    public DanmakuPanelBinding(
            @NonNull final NestedScrollView rootView,
            @NonNull final LinearLayoutCompat layout1,
            @NonNull final LinearLayoutCompat layout2,
            @NonNull final MaterialTextView text1,
            @NonNull final LinearLayoutCompat layout3,
            @NonNull final LinearLayoutCompat layout4,
            @NonNull final LinearLayoutCompat layout5,
            @NonNull final MaterialTextView text2,
            @NonNull final LinearLayoutCompat layout6,
            @NonNull final MaterialTextView text3,
            @NonNull final LinearLayoutCompat layout7,
            @NonNull final MaterialTextView text4,
            @NonNull final LinearLayoutCompat layout8,
            @NonNull final AppCompatImageView icon1,
            @NonNull final AppCompatImageView icon2,
            @NonNull final MaterialTextView text5,
            @NonNull final LinearLayoutCompat layout9,
            @NonNull final LinearLayoutCompat layout10,
            @NonNull final LinearLayoutCompat layout11,
            @NonNull final MaterialTextView text6,
            @NonNull final MaterialTextView text7,
            @NonNull final LinearLayoutCompat layout12,
            @NonNull final AppCompatImageView icon3,
            @NonNull final AppCompatImageView icon4,
            @NonNull final MaterialTextView text8,
            @NonNull final LinearLayoutCompat layout13,
            @NonNull final AppCompatImageView icon5,
            @NonNull final AppCompatImageView icon6,
            @NonNull final MaterialTextView text9
    ) {
        // Each assignment copies one reference and nothing here null-checks the arguments, so a
        // null would only show up when the field is later used.
        this.rootView = rootView;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.text1 = text1;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.text2 = text2;
        this.layout6 = layout6;
        this.text3 = text3;
        this.layout7 = layout7;
        this.text4 = text4;
        this.layout8 = layout8;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.text5 = text5;
        this.layout9 = layout9;
        this.layout10 = layout10;
        this.layout11 = layout11;
        this.text6 = text6;
        this.text7 = text7;
        this.layout12 = layout12;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.text8 = text8;
        this.layout13 = layout13;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.text9 = text9;
    }

    /**
     * Satisfies BindingRoot by returning the stored root, never a new view.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
