/*
 * Holds one AtomicBoolean flag, so one thread can set it and another can test and clear it without
 * a lock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Holds a surface texture's state: frameAvailable is raised when a new frame arrives. */
public final class SurfaceTextureHolder {
    public final AtomicBoolean frameAvailable = new AtomicBoolean();
}
