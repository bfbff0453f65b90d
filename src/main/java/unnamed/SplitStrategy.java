/*
 * Strategy that turns a text into an iterator of pieces for the splitter that asks.
 */
package unnamed;

import java.util.Iterator;

/**
 * How a splitter cuts text into parts; splitter is the splitter asking (for its settings).
 */
public interface SplitStrategy {
    Iterator splitIterator(DanmakuPanel splitter, CharSequence text);

    /**
     * By default, splitting is the same as asking for the strategy's iterator.
     */
    default Iterator split(DanmakuPanel splitter, CharSequence text) {
        return splitIterator(splitter, text);
    }
}
