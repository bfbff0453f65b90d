/*
 * Copies a Cue's text, line and line type into mutable fields, or starts them unset; build turns
 * them back into a new Cue.
 */
package unnamed;

/** Builds a Cue, starting from an existing one (Cue.buildUpon). */
public final class FormatBuilder {
    public CharSequence text;
    public float line = Cue.UNSET;
    /**
     * Integer.MIN_VALUE marks the line type as unset, as Cue.UNSET does for line.
     */
    public int lineType = Integer.MIN_VALUE;
    // A bitmap cue's image; the cues shown here are text.
    public android.graphics.Bitmap image;

    public FormatBuilder() {
    }

    public FormatBuilder(Cue cue) {
        this.text = cue.text;
        this.line = cue.line;
        this.lineType = cue.lineType;
    }

    public Cue build() {
        return new Cue(this.text, this.line, this.lineType);
    }
}
