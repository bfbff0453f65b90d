package pl.droidsonroids.gif;

import java.util.Queue;

/**
 * Access to GifDrawable's package-private animation listeners, for the app's copy of the drawable's
 * invalidation handler (WeakRefHandler). It sits in the library's package because the library keeps
 * the field package-private.
 */
public final class GifDrawableAccess {

    private GifDrawableAccess() {
    }

    public static Queue<AnimationListener> listeners(GifDrawable drawable) {
        return drawable.mListeners;
    }
}
