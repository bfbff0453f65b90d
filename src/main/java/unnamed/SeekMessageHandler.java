/*
 * Collects seek requests posted to its own Handler: messages with what 1 carry a PendingSeek, and
 * pendingSeeks keeps, for each seek time, the smallest position requested.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.TreeMap;

public final class SeekMessageHandler implements Handler.Callback {
    public boolean isPaused;
    public final Handler handler;
    public final TreeMap pendingSeeks;
    public final MonitorLock lock;
    public final PlaybackManager playbackManager;
    public final TimeSource clock;
    public SeekListener listener;
    public boolean isSeeking;
    public boolean isReleased;

    public SeekMessageHandler(final SeekListener listener, final PlaybackManager playbackManager, final TimeSource clock) {
        this.isPaused = false;
        this.isReleased = false;
        this.listener = listener;
        this.playbackManager = playbackManager;
        this.clock = clock;
        this.pendingSeeks = new TreeMap();
        this.isSeeking = false;
        this.handler = MathUtil.createHandler(this);
        this.lock = new MonitorLock(1);
    }

    @Override
    public final boolean handleMessage(final Message msg) {
        // After release, messages are still reported as handled but change nothing.
        if (!this.isReleased) {
            // Other codes return false, letting the Handler's own handleMessage run.
            if (msg.what != 1) {
                return false;
            }
            final PendingSeek event = (PendingSeek) msg.obj;
            final long position = event.position;
            final long time = event.seekTime;
            Long seekTime = time;
            Long existingSeekTime = (Long) this.pendingSeeks.get(seekTime);
            // Keeps the lower position per seek time: with 5000 stored, 3000 replaces it and a
            // later 4000 is dropped.
            if (existingSeekTime != null) {
                if (existingSeekTime > position) {
                    this.pendingSeeks.put(time, position);
                }
            } else {
                this.pendingSeeks.put(time, position);
            }
        }

        return true;
    }
}
