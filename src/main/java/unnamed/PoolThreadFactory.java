/*
 * Creates threads for pools, with the kind fixed at construction choosing the thread type.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class PoolThreadFactory implements ThreadFactory {
    public final int kind;

    public PoolThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        // Kind 0 wraps the runnable in a kind 0 WrappedRunnable on a thread with a fixed name;
        // kind 1 gives a PooledThread, and any other kind gives a WorkerThread.
        switch (kind) {
            case 0:
                return new Thread(new WrappedRunnable(runnable, 0), "glide-active-resources");
            case 1:
                return new PooledThread(runnable);
            default:
                return new WorkerThread(runnable);
        }
    }
}
