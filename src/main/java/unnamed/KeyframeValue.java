/*
 * A Lottie Keyframe built either as a fixed value or as a copy of a parsed keyframe.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;

/** One keyframe of an animated value: Lottie's Keyframe under the name the parser copies take. */
public class KeyframeValue extends Keyframe {

    // A static keyframe, holding value at every frame.
    public KeyframeValue(Object value) {
        super(value);
    }

    // A copy of keyframe, timed on composition's frames.
    public KeyframeValue(LottieComposition composition, Keyframe keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
                keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        // The constructor takes no control points, so pathCp1 and pathCp2 are copied by hand.
        // Without them, a keyframe that moves along a path would lose its curve.
        this.pathCp1 = keyframe.pathCp1;
        this.pathCp2 = keyframe.pathCp2;
    }
}
