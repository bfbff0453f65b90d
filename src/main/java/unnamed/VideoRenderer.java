/*
 * Tracks a GL video view's current SurfaceTexture and the Surface built on it, plus the renderer
 * items whose owners draw into that surface. attach swaps in a new surface and hands it to every
 * owner.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the surface a GL video view renders into and the players drawing into it (listeners);
 * RunnableTask kind 4 detaches them and releases both.
 */
public final class VideoRenderer {

    /**
     * Copy-on-write means attach iterates over a snapshot, so listeners added or removed meanwhile
     * don't disturb the loop.
     */
    public final CopyOnWriteArrayList<RendererItem> listeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    /** Wraps texture in a new surface and hands it to every listener. */
    public void attach(SurfaceTexture texture) {
        Surface old = surface;
        surfaceTexture = texture;
        surface = new Surface(texture);
        for (RendererItem item : listeners) item.owner.setSurface(surface);
        // The old surface is released only after every owner has the new one, so no owner is left
        // holding the released surface.
        if (old != null) old.release();
    }
}
