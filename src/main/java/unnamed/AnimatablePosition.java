/*
 * Builds a position from separate x and y animated values, which are passed straight to Lottie's
 * split-dimension value.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableSplitDimensionPathValue;

/** A position animated as x and y apart: Lottie's AnimatableSplitDimensionPathValue. */
public class AnimatablePosition extends AnimatableSplitDimensionPathValue {

    public AnimatablePosition(AnimatableValueType x, AnimatableValueType y) {
        super(x, y);
    }
}
