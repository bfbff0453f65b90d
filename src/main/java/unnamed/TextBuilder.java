/*
 * Holds a separator, the builder that collects text and a first flag. toString reads the builder
 * through TextBuilderUtil, so a builder set to null gives empty text.
 */
package unnamed;

/** Joins parts with a separator into text, which is made when the first part comes. */
public final class TextBuilder {
    public final CharSequence separator;
    public StringBuilder text = new StringBuilder();
    public boolean first = true;

    public TextBuilder(CharSequence separator) {
        this.separator = separator;
    }

    @Override
    public String toString() {
        return TextBuilderUtil.asString(text);
    }
}
