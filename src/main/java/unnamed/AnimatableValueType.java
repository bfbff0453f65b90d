/*
 * Passes its untyped keyframe list straight to Lottie's AnimatableFloatValue and adds no behavior.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

import java.util.List;

/** An animated number: Lottie's AnimatableFloatValue under the name the parser copies take. */
public class AnimatableValueType extends AnimatableFloatValue {

    public AnimatableValueType(List keyframes) {
        super(keyframes);
    }
}
