package unnamed;

import com.airbnb.lottie.LottieComposition;

/**
 * A loaded animation: Lottie's LottieComposition under the name WeakLottieListener takes.
 */
public class AnimationComposition extends LottieComposition {
}
