/*
 * Builds a fresh rectangle path from two keyframe animations made out of a RepeaterShape: the
 * shape's offset supplies the centre and its transform supplies the size. The constructor
 * registers both animations with the layer so the layer advances them over time. Each getPath call
 * then reads their current values and draws the rectangle around that centre.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

/**
 * The path of an animated rectangle shape: centred on its position, at its size.
 */
public class RectangleContent implements PathContent {
    public final String name;
    public final boolean hidden;
    public final BaseKeyframeAnimation position;
    public final BaseKeyframeAnimation size;
    public final Path path = new Path();

    public RectangleContent(LottieDrawable lottieDrawable, BaseLayer layer, RepeaterShape shape) {
        this.name = shape.name;
        this.hidden = shape.hidden;
        // The centre point animation; getPath casts its current value to PointF.
        this.position = shape.offset.createAnimation();
        // The size animation, with width in x and height in y; the transform is cast to
        // AnimatableValue so it can create its own animation.
        this.size = ((AnimatableValue) shape.transform).createAnimation();
        // Registering with the layer is what keeps both values moving with the layer's progress;
        // without it getPath would always see the starting values.
        layer.addAnimation(this.position);
        layer.addAnimation(this.size);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
    }

    @Override
    public Path getPath() {
        // The one Path object is cleared and refilled on every call, so a path returned earlier
        // changes the next time getPath runs, and a hidden shape always yields an empty path.
        this.path.reset();
        if (this.hidden) {
            return this.path;
        }
        PointF size = (PointF) this.size.getValue();
        PointF position = (PointF) this.position.getValue();
        float halfWidth = size.x / 2.0f;
        float halfHeight = size.y / 2.0f;
        // Example: size (100, 40) at position (50, 20) gives halfWidth 50 and halfHeight 20, so
        // the rectangle runs from left 0, top 0 to right 100, bottom 40, wound clockwise.
        this.path.addRect(position.x - halfWidth, position.y - halfHeight, position.x + halfWidth, position.y + halfHeight, Path.Direction.CW);
        return this.path;
    }
}
