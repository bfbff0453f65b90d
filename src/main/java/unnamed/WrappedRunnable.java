/*
 * The priority is set on whichever thread calls run and stays lowered after the wrapped task
 * returns, e.g. for a pool thread's next task.
 */
package unnamed;

import android.os.Process;

/**
 * Runs the wrapped runnable at background priority, as Glide's resource threads do.
 */
public final class WrappedRunnable implements Runnable {
    public final Runnable runnable;
    public final int kind;

    public WrappedRunnable(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        this.runnable.run();
    }
}
