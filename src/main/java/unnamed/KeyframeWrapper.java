/*
 * Its PathKeyframe base builds the motion path from the keyframe's pathCp1 and pathCp2, which
 * KeyframeValue copies.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.PathKeyframe;

/** A keyframe of a position that moves along a path: Lottie's PathKeyframe over a KeyframeValue. */
public class KeyframeWrapper extends PathKeyframe {

    public KeyframeWrapper(ErrorLogger composition, KeyframeValue keyframe) {
        super(composition, keyframe);
    }
}
