/*
 * Holds the frame view around which its parent draws the overlay. The reference never changes.
 */
package unnamed;

import android.view.View;

/**
 * An overlay drawn by its parent around frame; the parent redraws while the overlay animates.
 */
public final class OverlayHolder {
    public final View frame;

    public OverlayHolder(View frame) {
        this.frame = frame;
    }
}
