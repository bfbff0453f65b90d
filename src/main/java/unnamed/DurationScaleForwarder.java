/*
 * Listens for changes to the animator duration scale and copies each new scale into field g of the
 * DurationScaleHolder held in field b of the owner.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DurationScaleForwarder implements ValueAnimator.DurationScaleChangeListener {
    public final AnimatorHolder owner;

    public DurationScaleForwarder(AnimatorHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(float f) {
        ((DurationScaleHolder) this.owner.b).g = f;
    }
}
