/*
 * Holds buffers for reuse; the deque allows taking from either end.
 */
package unnamed;

import java.util.ArrayDeque;

/** Output buffers ready for reuse. */
public final class BufferPool {
    public final ArrayDeque<PooledItem> availableBuffers = new ArrayDeque<>();
}
