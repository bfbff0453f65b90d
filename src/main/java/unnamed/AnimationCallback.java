/*
 * Implementers receive the drawable itself, so one callback can serve several drawables.
 */
package unnamed;

/**
 * Hears when an AnimatedDrawable's animation starts and ends.
 */
public interface AnimationCallback {

    void onAnimationStart(AnimatedDrawable drawable);

    void onAnimationEnd(AnimatedDrawable drawable);
}
