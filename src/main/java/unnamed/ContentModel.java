/*
 * Turns one model shape into drawable content, given the drawable, the composition it belongs to
 * and the layer that owns it.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * A shape of an animation's model, which becomes content of a layer.
 */
public interface ContentModel {

    Content toContent(LottieDrawable lottieDrawable, LottieComposition composition, BaseLayer layer);
}
