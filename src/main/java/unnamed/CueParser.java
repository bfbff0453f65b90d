/*
 * Stateless static helpers: the settings are written into a CueInfoBuilder, and the text becomes a
 * plain CharSequence.
 */
package unnamed;

import java.util.List;
import java.util.regex.Pattern;

/** Parses WebVTT cue settings and cue text. */
public final class CueParser {
    /** A cue's timing line: start --> end, then settings. */
    public static final Pattern CUE_PATTERN = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");

    private CueParser() {
    }

    /** Reads the line setting ("line:10%" a fraction, "line:-1" a line number); others are skipped. */
    public static void parseCueSettings(String settings, CueInfoBuilder builder) {
        // Tokens are split on whitespace; "align:start line:10%,end" gives two tokens, and only
        // the second is used. A later line token overwrites an earlier one.
        for (String setting : settings.trim().split("\\s+")) {
            int colon = setting.indexOf(':');
            // A missing colon or a colon at index 0 means there is no key; any key other than line
            // is ignored.
            if (colon <= 0 || !setting.substring(0, colon).equals("line")) {
                continue;
            }
            String value = setting.substring(colon + 1);
            // Anything after a comma is dropped, so "10%,end" becomes "10%".
            int comma = value.indexOf(',');
            if (comma != -1) {
                value = value.substring(0, comma);
            }
            try {
                if (value.endsWith("%")) {
                    // For example, "10%" gives 0.1 with the fraction type.
                    builder.line = Float.parseFloat(value.substring(0, value.length() - 1)) / 100f;
                    builder.lineType = Cue.LINE_TYPE_FRACTION;
                } else {
                    // "-1" gives -1.0 with the number type; a decimal such as "1.5" without %
                    // throws and is caught below.
                    builder.line = Integer.parseInt(value);
                    builder.lineType = Cue.LINE_TYPE_NUMBER;
                }
            } catch (NumberFormatException e) {
                // A malformed value leaves the line unset.
            }
        }
    }

    /** The cue's plain text: tags dropped and the character references of WebVTT replaced. */
    public static CharSequence parseCueText(String id, String markup, List styles) {
        // Tags are stripped before entities are decoded, so a decoded "&lt;" is never mistaken for
        // the start of a tag.
        String text = markup.replaceAll("<[^>]*>", "");
        // &amp; is replaced last, so "&amp;lt;" yields the literal "&lt;" rather than "<".
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
