/*
 * Gives a stream collector that joins strings with a separator.
 */
package unnamed;

/** Joins the strings of a stream with a separator (the node list's text form). */
public final class IndentCache {
    private IndentCache() {
    }

    public static java.util.stream.Collector joining(String separator) {
        // There is no prefix or suffix, and an empty stream gives the empty string.
        return java.util.stream.Collectors.joining(separator);
    }
}
