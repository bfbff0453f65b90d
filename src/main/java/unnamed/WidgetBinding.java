/*
 * Only holds the views handed to its constructor: nothing here looks a view up, shows or hides it,
 * so callers set text and visibility through the fields. getRoot meets ViewBinding with the
 * FrameLayout root.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

/**
 * The overlay over the player (layout id widget): the top bar (title, clock, size), the centre
 * seek preview (action icon, position, duration), the error text, the speed-up icon, the network
 * speed and resolution labels and the vod logo.
 */
public final class WidgetBinding implements ViewBinding {
    public final FrameLayout root;
    public final AppCompatImageView action;
    public final LinearLayoutCompat center;
    public final MaterialTextView clock;
    public final MaterialTextView duration;
    /**
     * error is a LinearLayoutCompat, a group of views, not a text view itself.
     */
    public final LinearLayoutCompat error;
    public final MaterialTextView netSpeed;
    public final MaterialTextView position;
    public final MaterialTextView resolution;
    public final MaterialTextView size;
    public final AppCompatImageView speed;
    public final MaterialTextView text;
    public final MaterialTextView title;
    public final RelativeLayout top;
    public final AppCompatImageView vodLogo;

    /**
     * The fifteen views are taken in field order with root first; several share a type, so
     * swapping two of one type, such as clock and duration, still compiles but binds the wrong
     * views.
     */
    public WidgetBinding(FrameLayout root, AppCompatImageView action, LinearLayoutCompat center, MaterialTextView clock, MaterialTextView duration, LinearLayoutCompat error, MaterialTextView netSpeed, MaterialTextView position, MaterialTextView resolution, MaterialTextView size, AppCompatImageView speed, MaterialTextView text, MaterialTextView title, RelativeLayout top, AppCompatImageView vodLogo) {
        this.root = root;
        this.action = action;
        this.center = center;
        this.clock = clock;
        this.duration = duration;
        this.error = error;
        this.netSpeed = netSpeed;
        this.position = position;
        this.resolution = resolution;
        this.size = size;
        this.speed = speed;
        this.text = text;
        this.title = title;
        this.top = top;
        this.vodLogo = vodLogo;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
