/*
 * Holds two parallel per-slot arrays, timestamps and flags, each numLocks long, along with two
 * separate ReentrantLocks and a volatile closed flag that other threads can see.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class LockedSlots {

  public final long[] timestamps;
  public final boolean[] flags;
  public final ReentrantLock lock;
  public final ReentrantLock writeLock;
  public volatile boolean closed;

  public LockedSlots(int numLocks) {
    this.lock = new ReentrantLock();
    this.timestamps = new long[numLocks];
    this.flags = new boolean[numLocks];
    this.writeLock = new ReentrantLock();
  }
}
