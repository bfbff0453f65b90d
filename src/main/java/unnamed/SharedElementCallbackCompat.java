package unnamed;

import androidx.core.app.SharedElementCallback;

/**
 * AndroidX's shared element callback, under the name the platform adapter forwards to.
 */
public abstract class SharedElementCallbackCompat extends SharedElementCallback {
}
