/*
 * Wraps a view so that logs show it as AnimatedItem{...}, with the view's own toString inside the
 * braces.
 */
package unnamed;

import android.view.View;

/** A view whose animation a cancel listener watches; printed in verbose fragment logs. */
public final class AnimatedItem {
    public final View view;

    public AnimatedItem(View view) {
        this.view = view;
    }

    @Override
    public String toString() {
        return "AnimatedItem{" + view + "}";
    }
}
