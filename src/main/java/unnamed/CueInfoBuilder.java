/*
 * Mutable fields filled in by CueParser, then copied field by field into a new FormatBuilder.
 */
package unnamed;

/** A WebVTT cue's settings as parsed (line position) and its text; build makes the cue's builder. */
public final class CueInfoBuilder {
    public CharSequence text;
    public float line = Cue.UNSET;
    /**
     * Integer.MIN_VALUE means no lineType was parsed, which pairs with the UNSET line.
     */
    public int lineType = Integer.MIN_VALUE;

    public FormatBuilder build() {
        FormatBuilder builder = new FormatBuilder();
        builder.text = this.text;
        builder.line = this.line;
        builder.lineType = this.lineType;
        return builder;
    }
}
