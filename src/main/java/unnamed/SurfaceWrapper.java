/*
 * A fixed holder of one Surface reference, set at construction.
 */
package unnamed;

import android.view.Surface;

/** Holds the surface a session handed to its player. */
public final class SurfaceWrapper {
    public final Surface surface;

    public SurfaceWrapper(Surface surface) {
        this.surface = surface;
    }
}
