package unnamed;

import java.text.Normalizer;

/**
 * Prepares a typed keyword for a suggestion request: full-width letters, digits and signs become
 * their plain forms (NFKC), and surrounding space is dropped.
 */
public final class QueryEncoder {

    /**
     * Static use only; no instances.
     */
    private QueryEncoder() {
    }

    /**
     * Null gives an empty string. For example, full-width "ＡＢ１" becomes "AB1".
     */
    public static String convert(String keyword) {
        if (keyword == null) return "";
        return Normalizer.normalize(keyword, Normalizer.Form.NFKC).trim();
    }
}
