/*
 * Wraps an Android Handler so callers can post runnables and send, check or remove messages by
 * their what code through one object. Every method forwards straight to the handler and returns
 * its result.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler seen through a small interface: post work, and send or remove timed messages.
 */
public final class MessageTimer {
    public final Handler handler;

    public MessageTimer(Handler handler) {
        this.handler = handler;
    }

    public Looper getLooper() {
        return this.handler.getLooper();
    }

    public boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }

    /**
     * The delay counts from now on the handler's uptime clock; false means the looper is quitting.
     */
    public boolean postDelayed(Runnable runnable, long delayMs) {
        return this.handler.postDelayed(runnable, delayMs);
    }

    public boolean sendEmptyMessage(int what) {
        return this.handler.sendEmptyMessage(what);
    }

    public boolean hasMessages(int what) {
        return this.handler.hasMessages(what);
    }

    public void removeMessages(int what) {
        this.handler.removeMessages(what);
    }

    /**
     * A null token removes every pending callback and message.
     */
    public void removeCallbacksAndMessages(Object token) {
        this.handler.removeCallbacksAndMessages(token);
    }
}
