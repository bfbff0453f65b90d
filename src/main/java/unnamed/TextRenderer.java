/*
 * Escapes text one code point at a time into a CursorUtil. & always becomes &amp;. < and > are
 * escaped only in element content, and double quotes only in attribute values. A no-break space
 * becomes &#xa0; in XHTML mode and &nbsp; otherwise. Any other character is written as is if the
 * target charset can encode it, and as a hex character reference if not.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/** Writes text into markup output with the characters markup reserves escaped. */
public final class TextRenderer {
    /** options: the text is element content. */
    public static final int FOR_TEXT = 1;
    /** options: the text is an attribute value, so quotes are escaped too. */
    public static final int FOR_ATTRIBUTE = 2;

    private TextRenderer() {
    }

    public static void escape(String text, CursorUtil out, int escapeMode, Charset charset, int options) {
        CharsetEncoder encoder = charset.newEncoder();
        boolean inAttribute = (options & FOR_ATTRIBUTE) != 0;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            // Advancing by charCount keeps a surrogate pair together as one code point, e.g.
            // U+1F600 under US-ASCII becomes &#x1f600;, not two references.
            i += Character.charCount(codePoint);
            switch (codePoint) {
                case '&':
                    out.appendText("&amp;");
                    break;
                case '<':
                    out.appendText(inAttribute ? "<" : "&lt;");
                    break;
                case '>':
                    out.appendText(inAttribute ? ">" : "&gt;");
                    break;
                case '"':
                    out.appendText(inAttribute ? "&quot;" : "\"");
                    break;
                case 0xA0:
                    out.appendText(escapeMode == IndentSpec.ESCAPE_XHTML ? "&#xa0;" : "&nbsp;");
                    break;
                default:
                    String chars = new String(Character.toChars(codePoint));
                    if (encoder.canEncode(chars)) {
                        out.appendText(chars);
                    } else {
                        out.appendText("&#x" + Integer.toHexString(codePoint) + ";");
                    }
                    break;
            }
        }
    }
}
