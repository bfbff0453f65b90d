/*
 * Avoids making a builder for the common single-piece case. The first piece is kept as a string,
 * and only a second piece moves the text into a builder, which gets all later pieces. reset clears
 * both fields so the accumulator can be used again.
 */
package unnamed;

/**
 * Text of a token, built up from appended pieces: a single piece is kept as text, more go into a
 * borrowed builder. The constructor's arguments are a merged class's tag and are not used.
 */
public class StringAccumulator {
    public Object builder;
    public Object text;

    public StringAccumulator(int kind, boolean unused) {
    }

    public final void append(char c) {
        append(String.valueOf(c));
    }

    public final void append(String piece) {
        // Once a builder exists, text stays null, so at most one of the two fields holds data.
        if (builder != null) {
            ((StringBuilder) builder).append(piece);
        } else if (text != null) {
            // Second piece: text "a" plus "b" becomes a builder holding "ab", and text is cleared.
            StringBuilder created = StringBuilders.borrowBuilder();
            created.append((String) text).append(piece);
            builder = created;
            text = null;
        } else {
            // The first piece is kept as is, without copying it.
            text = piece;
        }
    }

    public final boolean hasData() {
        return builder != null || text != null;
    }

    public final String getValue() {
        // With nothing appended, the result is "", not null.
        return builder != null ? builder.toString() : text != null ? (String) text : "";
    }

    public final void reset() {
        // Dropping the reference is enough; no builder is handed back anywhere.
        builder = null;
        text = null;
    }
}
