package unnamed;

/** Builds a Cue, starting from an existing one (Cue.buildUpon). */
public final class FormatBuilder {
    public CharSequence text;
    public float line = Cue.UNSET;
    public int lineType = Integer.MIN_VALUE;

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
