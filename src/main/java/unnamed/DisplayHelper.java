/*
 * Holds the shared state for vsync sampling, and subclasses choose how sampling starts and stops.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

/**
 * Follows the default display's vsync: start and stop sampling; frameTimeNanos is the last frame
 * callback time and lastFrameTimeNanos the refresh period, both -9223372036854775807 when unknown.
 */
public abstract class DisplayHelper implements DisplayManager.DisplayListener {
    public final Choreographer choreographer;
    public final DisplayManager displayManager;
    /**
     * Both times use the same sentinel, so a reader must check for it before using either time as
     * a real value.
     */
    public long frameTimeNanos = -9223372036854775807L;
    public long lastFrameTimeNanos = -9223372036854775807L;

    public DisplayHelper(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
    }

    public abstract void start();

    public abstract void stop();

    /**
     * Adding or removing a display needs no action here; display changes are left to the subclass
     * through onDisplayChanged.
     */
    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }
}
