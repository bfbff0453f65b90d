/*
 * Turns site text into display text, and runs the HTML parser only when the text could need it.
 */
package unnamed;

import android.text.Html;
import android.text.TextUtils;

/** Site text for display: trimmed, with HTML tags and entities turned into plain text. */
public final class TextFormat {

    private TextFormat() {
    }

    public static CharSequence format(String text) {
        if (TextUtils.isEmpty(text)) return "";
        String trimmed = text.trim();
        // Text with no '<' or '&' cannot hold tags or entities, so it skips parsing, e.g. "  Movie
        // " returns "Movie".
        if (trimmed.indexOf('<') < 0 && trimmed.indexOf('&') < 0) return trimmed;
        return Html.fromHtml(trimmed, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
