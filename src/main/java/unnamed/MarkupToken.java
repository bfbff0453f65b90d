/*
 * Base for tokens that a markup tokenizer fills and then empties for reuse.
 */
package unnamed;

/** A markup token (such as a doctype) with the source positions it spans, -1 when not set. */
public abstract class MarkupToken {
    public final int type;
    /**
     * type stays the same across reset; the code here never clears these positions.
     */
    public int startPos = -1;
    public int endPos = -1;

    public MarkupToken(int type) {
        this.type = type;
    }

    /** Empties the token for reuse. */
    public abstract void reset();
}
