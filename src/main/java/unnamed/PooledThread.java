/*
 * A thread that runs the given Runnable; every thread built here gets the same name.
 */
package unnamed;

/**
 * A thread of Glide's executor pool.
 */
public final class PooledThread extends Thread {

    public PooledThread(Runnable runnable) {
        super(runnable, "glide-pool-thread");
    }
}
