/*
 * Holds its owner as a plain Object, so the code that redraws must cast it.
 */
package unnamed;

/**
 * What an overlay animation belongs to: owner is the OverlayHolder whose parent redraws on every
 * frame (AnimationUpdateHandler kind 2).
 */
public final class AnimationHost {
    public final Object owner;

    public AnimationHost(Object owner) {
        this.owner = owner;
    }
}
