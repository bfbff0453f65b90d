/*
 * Plain public fields with no logic; readers see whatever was last written, and no field is
 * checked.
 */
package unnamed;

import android.os.Handler;

/** The playback loop's state that BufferingController reads; message 2 on handler runs one step of work. */
public final class PlayerInternal {
    public boolean isPlaying;
    public boolean hasPendingWork;
    public boolean rebuffering;
    public Object pendingTask;
    public Handler handler;
}
