/*
 * Null becomes empty; otherwise, e.g., "  The\n  Matrix " becomes "The Matrix".
 */
package unnamed;

/** Titles as the detail page shows them: trimmed, with runs of white space made one space. */
public final class TextFormatter {

    private TextFormatter() {
    }

    public static String format(String title) {
        if (title == null) return "";
        return title.trim().replaceAll("\\s+", " ");
    }
}
