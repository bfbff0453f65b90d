/*
 * Pairs a surface owner with the PlayerCore it belongs to. reportError has an empty default, so
 * only owners that care override it.
 */
package unnamed;

import android.view.Surface;

/** A player registered for a video surface; owner takes the surface, or null when it goes. */
public final class RendererItem {

    public interface Owner {
        void setSurface(Surface surface);

        // A playback error the renderer's player met (see StartListener); owners without a player ignore it.
        default void reportError(PlayerEvent error) {
        }
    }

    public final Owner owner;

    public RendererItem(Owner owner) {
        this.owner = owner;
    }

    // The player core the renderer belongs to: its listeners and analytics.
    public PlayerCore player;
}
