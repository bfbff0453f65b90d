/*
 * Volatile fields make one thread's writes visible to others without locking.
 */
package unnamed;

/**
 * One thread waiting for a node's result, linked to the next waiter.
 */
public final class WaiterNode {
    public volatile Thread thread;
    public volatile WaiterNode next;
}
