/*
 * release clears a parser's data and header before queueing it; the lock lets threads release at
 * the same time, and the queue has no size limit.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Keeps GIF header parsers for reuse; a released parser lets go of the data it read.
 */
public final class HeaderParserPool {
    public final int kind;
    public final ArrayDeque<GifHeaderParser> queue = new ArrayDeque<>();

    public HeaderParserPool(int kind) {
        this.kind = kind;
    }

    public synchronized void release(GifHeaderParser parser) {
        parser.rawData = null;
        parser.header = null;
        this.queue.offer(parser);
    }
}
