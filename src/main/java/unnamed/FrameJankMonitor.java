/*
 * Logs dropped frames: while enabled, each Choreographer frame compares its timestamp with the
 * previous one, logs gaps over 22 ms, and posts itself again for the next frame.
 */
package unnamed;

import android.view.Choreographer;

import com.github.catvod.crawler.SpiderDebug;

public final class FrameJankMonitor implements Choreographer.FrameCallback {

    public long lastFrameNanos = 0;
    public boolean enabled = false;

    public static final FrameJankMonitor INSTANCE = new FrameJankMonitor();

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!enabled) {
            return;
        }
        
        if (lastFrameNanos > 0) {
            // Nanoseconds become whole milliseconds, e.g. a 33,000,000 ns gap gives 33 and is
            // logged.
            long jitter = (frameTimeNanos - lastFrameNanos) / 1_000_000L;
            if (jitter > 22) {
                SpiderDebug.log("JANK", "Dropped frame detected! Interval: %d ms", jitter);
            }
        }
        lastFrameNanos = frameTimeNanos;
        Choreographer.getInstance().postFrameCallback(this);
    }
}
