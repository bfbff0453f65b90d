/*
 * Lottie content that key path lookup can find: resolveKeyPath collects matches, then
 * addValueCallback binds a callback to one of the content's properties.
 */
package unnamed;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Content that a key path can reach, and whose properties can be given value callbacks.
 */
public interface KeyPathElementContent extends Content {

    void resolveKeyPath(KeyPath keyPath, int depth, java.util.ArrayList accumulator, KeyPath currentPartialKeyPath);

    void addValueCallback(LottieValueCallback callback, Object property);
}
