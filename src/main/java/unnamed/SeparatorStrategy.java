/*
 * Builds a fresh SplitIterator per call, so splits of different texts never share state; the
 * separator stays fixed for the strategy's life.
 */
package unnamed;

import java.util.Iterator;

/**
 * Splits a text at every occurrence of a separator string. The splitter is the DanmakuPanel
 * that asked; its state is the most pieces to give, the last taking the rest. Kind 2 is the only
 * kind.
 */
public final class SeparatorStrategy implements SplitStrategy {
    public final String separator;
    public final int kind;

    public SeparatorStrategy(String separator, int kind) {
        this.separator = separator;
        this.kind = kind;
    }

    @Override
    public Iterator splitIterator(DanmakuPanel splitter, CharSequence text) {
        return new SplitIterator(splitter, text, separator);
    }
}
