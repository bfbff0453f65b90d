/*
 * Tokens keep a kind fixed at construction and positions that change, so one token object can be
 * cleared and filled again rather than made anew.
 */
package unnamed;

/**
 * A token of the markup tokeniser, with the source positions it spans (-1 when not set). The int
 * names the token's kind.
 */
public abstract class BaseToken {
    public final int type;
    public int startPos = -1;
    public int endPos = -1;

    public BaseToken(int type) {
        this.type = type;
    }

    /** Readies the token before it is filled again. */
    public abstract void prepare();

    /** Empties the token for reuse. */
    public abstract void clear();
}
