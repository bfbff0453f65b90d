/*
 * A toString that accepts null: a null builder gives the empty string, otherwise its current
 * contents.
 */
package unnamed;

/** The text a TextBuilder holds: empty when it has none. */
public final class TextBuilderUtil {
    private TextBuilderUtil() {
    }

    public static String asString(StringBuilder text) {
        return text == null ? "" : text.toString();
    }
}
