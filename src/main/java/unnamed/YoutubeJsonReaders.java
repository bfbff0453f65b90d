/*
 * Static helpers over values read through YoutubeJsonObject; both return null when given null.
 */
package unnamed;

/**
 * Readers for YouTube response values.
 */
public final class YoutubeJsonReaders {
    private YoutubeJsonReaders() {
    }

    // A thumbnail address made absolute and https: "//i.ytimg.com/x" gives "https://i.ytimg.com/x".
    public static String e(String url) {
        if (url == null) return null;
        if (url.startsWith("//")) return "https:" + url;
        // substring(7) drops the seven characters of the plain http prefix, keeping host and path.
        if (url.startsWith("http://")) return "https://" + url.substring(7);
        return url;
    }

    // The text of a text object: its simpleText, else its runs joined; with html, line breaks
    // become <br>. Null when there is none.
    public static String l(YoutubeJsonObject text, boolean html) {
        // Null or an empty object gives null, not an empty string.
        if (text == null || text.isEmpty()) return null;
        String simple = text.f("simpleText", null);
        if (simple != null) return html ? simple.replace("\n", "<br>") : simple;
        StringBuilder builder = new StringBuilder();
        // Runs that are not objects are skipped, and a run without text adds nothing.
        for (Object run : text.a("runs")) {
            if (run instanceof YoutubeJsonObject) builder.append(((YoutubeJsonObject) run).f("text", ""));
        }
        // When the runs give no text at all the result is null, as for no runs.
        if (builder.length() == 0) return null;
        String joined = builder.toString();
        return html ? joined.replace("\n", "<br>") : joined;
    }
}
