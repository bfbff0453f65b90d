/*
 * The priority is set inside run, on the new thread itself, because Process.setThreadPriority with
 * one argument changes the calling thread.
 */
package unnamed;

import android.os.Process;

/**
 * A background worker thread that runs at background priority.
 */
public final class WorkerThread extends Thread {

    public WorkerThread(Runnable runnable) {
        super(runnable, "glide-worker-thread");
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
