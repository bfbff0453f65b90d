/*
 * Gives StringAccumulator's reset and getValue the names clear and asString, and passes both
 * constructor arguments straight to it.
 */
package unnamed;

/** A token's text buffer as the doctype token names it: StringAccumulator's clear and value. */
public final class TextBuffer extends StringAccumulator {
    public TextBuffer(int kind, boolean unused) {
        super(kind, unused);
    }

    public void clear() {
        reset();
    }

    public String asString() {
        return getValue();
    }
}
