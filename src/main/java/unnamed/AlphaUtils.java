/*
 * Stateless static helpers; the private constructor keeps the class from being instantiated.
 */
package unnamed;

import com.airbnb.lottie.model.KeyPath;

import java.util.ArrayList;

/**
 * Small numeric helpers of the animation code: alpha clamping, wrapping and interpolation.
 */
public final class AlphaUtils {

    private AlphaUtils() {
    }

    // An alpha within 0..255.
    public static int clamp(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }

    // The remainder of a by b with b's sign, e.g. -20 mod 100 is 80.
    public static float floorMod(float a, float b) {
        // A zero b gives NaN, because the floor of an infinite or NaN quotient, multiplied by
        // zero, is NaN.
        return a - b * (float) Math.floor(a / b);
    }

    public static float lerp(float start, float end, float fraction) {
        // A fraction of 0 gives start and 1 gives end, while values outside 0..1 extrapolate;
        // lerp(10, 20, 0.25) is 12.5.
        return start + fraction * (end - start);
    }

    // Adds the content's key path to the accumulator when the key path fully resolves to it at
    // this depth.
    public static void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath, KeyPathElementContent content) {
        if (keyPath.fullyResolvesTo(content.getName(), depth)) {
            accumulator.add(currentPartialKeyPath.addKey(content.getName()));
        }
    }
}
