/*
 * Holds the Choreographer and DisplayManager that a vsync-driven frame source needs. start, stop
 * and onDisplayChanged are left to subclasses, while display additions and removals are ignored.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

public abstract class VsyncFrameSource implements DisplayManager.DisplayListener {
    public final Choreographer choreographer;
    public final DisplayManager displayManager;
    public volatile long frameTimeNanos;
    public volatile long lastFrameTimeNanos;

    public VsyncFrameSource(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
        // Both frame times start at one above Long.MIN_VALUE until a subclass sets them; volatile
        // makes each write visible to other threads.
        this.frameTimeNanos = -9223372036854775807L;
        this.lastFrameTimeNanos = -9223372036854775807L;
    }

    public abstract void start();

    public abstract void stop();

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayAdded(int i) {
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayRemoved(int i) {
    }
}
