/*
 * Helpers over a parsed keyframe list. linkKeyframes sets end frames in place, so it runs only
 * after the whole list has been read.
 */
package unnamed;

import com.airbnb.lottie.parser.KeyframeParserAccess;

import java.util.List;

public abstract class KeyframeUtils {

    // Each keyframe ends where the next begins, as Lottie's KeyframesParser links them.
    public static void linkKeyframes(List keyframes) {
        KeyframeParserAccess.setEndFrames(keyframes);
    }
}
