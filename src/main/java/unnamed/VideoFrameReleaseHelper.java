/*
 * Tracks vsync timing for the default display. start registers a display listener and a
 * Choreographer frame callback and records the frame period from the refresh rate; doFrame stores
 * the latest vsync time and reposts itself with a 500 ms delay, so sampling continues until stop.
 * stop unregisters both and resets both times to the unset sentinel. onDisplayChanged recomputes
 * the period when the default display changes.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

public final class VideoFrameReleaseHelper extends DisplayHelper implements Choreographer.FrameCallback
{
    @Override public final void start() {
        this.displayManager.registerDisplayListener(this, ArrayUtil.createHandler(null));
        this.choreographer.postFrameCallback(this);
        long lastFrameTimeNanos = -9223372036854775807L;
        // Display id 0 is the default display.
        final Display display = this.displayManager.getDisplay(0);
        if (display != null) {
            // The period is one second over the refresh rate; 60 Hz gives 1e9 / 60, about
            // 16,666,666 ns. A missing display leaves the unset sentinel.
            lastFrameTimeNanos = (long)(1.0E9 / display.getRefreshRate());
        }
        else {
            Formatter.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        }
        this.lastFrameTimeNanos = lastFrameTimeNanos;
    }
    
    @Override public final void stop() {
        this.displayManager.unregisterDisplayListener(this);
        this.choreographer.removeFrameCallback(this);
        // Both times go back to the unset sentinel so no value from before stop is read as
        // current.
        this.frameTimeNanos = -9223372036854775807L;
        this.lastFrameTimeNanos = -9223372036854775807L;
    }
    
    @Override public final void doFrame(final long frameTimeNanos) {
        this.frameTimeNanos = frameTimeNanos;
        // Reposting with a 500 ms delay refreshes the vsync time about twice a second instead of
        // every frame.
        this.choreographer.postFrameCallbackDelayed(this, 500L);
    }
    
    @Override public final void onDisplayChanged(final int n) {
        // Only changes to the default display matter; the callback is posted again and the period
        // recomputed, for example after a refresh rate switch.
        if (n != 0) {
            return;
        }
        this.choreographer.postFrameCallback(this);
        long lastFrameTimeNanos = -9223372036854775807L;
        final Display display = this.displayManager.getDisplay(0);
        if (display != null) {
            lastFrameTimeNanos = (long)(1.0E9 / display.getRefreshRate());
        }
        else {
            Formatter.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        }
        this.lastFrameTimeNanos = lastFrameTimeNanos;
    }
    
    public VideoFrameReleaseHelper(final Choreographer choreographer, final DisplayManager displayManager) {
        super(choreographer, displayManager);
    }

}
