/*
 * An immutable cue value; buildUpon wraps this cue in a new FormatBuilder.
 */
package unnamed;

/**
 * One subtitle cue: its text and its line position. line is a fraction or a line number as
 * lineType says; Float -MAX_VALUE means unset, and such cues get stacked line numbers when shown.
 */
public final class Cue {
    /**
     * The most negative float is neither a sensible fraction nor a line number, so it can mark the
     * line as unset.
     */
    public static final float UNSET = -Float.MAX_VALUE;
    /** lineType: line is a fraction of the viewport height. */
    public static final int LINE_TYPE_FRACTION = 0;
    /** lineType: line is a line number (negative counts from the bottom). */
    public static final int LINE_TYPE_NUMBER = 1;

    public final CharSequence text;
    /**
     * Its meaning depends on lineType: 0.1 with FRACTION is 10% down the viewport, while -1 with
     * NUMBER is the last line.
     */
    public final float line;
    public final int lineType;

    public Cue(CharSequence text, float line, int lineType) {
        this.text = text;
        this.line = line;
        this.lineType = lineType;
    }

    public FormatBuilder buildUpon() {
        return new FormatBuilder(this);
    }
}
