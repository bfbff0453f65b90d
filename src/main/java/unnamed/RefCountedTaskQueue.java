/*
 * Keeps a reference count split into two halves and an optional queue of dispatched tasks. acquire
 * and release change the count by 1 or by 2^32 depending on the flag, and release calls shutdown
 * once the count drops to zero or below after a shutdown request was recorded. runNextTask runs at
 * most one queued task on the calling thread.
 */
package unnamed;

import kotlin.collections.ArrayDeque;

public abstract class RefCountedTaskQueue extends TaskDispatcher
{
  public static final int defaultMode;
  public long refCount;
  public boolean shutdownRequested;
  public ArrayDeque taskQueue;

  static {
    defaultMode = 0;
  }
  
  public final void release(final boolean b) {
    // 4294967296 is 2^32, so flagged references are counted in the upper 32 bits and unflagged
    // ones in the lower; two flagged and one unflagged acquire give 2 * 2^32 + 1.
    this.refCount -= (b ? 4294967296L : 1L);
    if (this.refCount <= 0L && this.shutdownRequested) {
      this.shutdown();
    }
  }
  
  public final void acquire(final boolean b) {
    this.refCount += (b ? 4294967296L : 1L);
    // Only an unflagged acquire sets the shutdown request that lets a later release trigger
    // shutdown.
    if (!b) {
      this.shutdownRequested = true;
    }
  }
  
  public final boolean runNextTask() {
    final ArrayDeque taskQueue = this.taskQueue;
    if (taskQueue == null) {
      return false;
    }
    // Returns false when no queue exists or it is empty, and true after running exactly one task.
    final DispatchedTask task = (DispatchedTask)taskQueue.removeFirstOrNull();
    if (task == null) {
      return false;
    }
    task.run();
    return true;
  }
  
  public abstract void shutdown();
  
  public abstract long getPendingDelay();
}
