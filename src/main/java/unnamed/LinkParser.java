/*
 * Holds the link pattern for vod texts and the cleanup applied to pushed addresses.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * Links in a vod's texts and pushed addresses. A link reads [a=cr:{json of a category}/]label[/a]:
 * group 1 is the category, group 2 the label.
 */
public final class LinkParser {

    /**
     * Both groups are lazy, so two links in one text match separately. For
     * [a=cr:{"id":"1"}/]Cast[/a], group 1 is {"id":"1"}, braces included, and group 2 is Cast.
     */
    public static final Pattern LINK_PATTERN = Pattern.compile("\\[a=cr:(\\{.*?\\})/](.*?)\\[/a]");

    private LinkParser() {
    }

    /** A pushed address as it is played and remembered: trimmed, with spaces percent-encoded. */
    public static String normalize(String url) {
        // null becomes "", and only spaces are encoded, so " a b.mp4 " gives "a%20b.mp4".
        String text = url == null ? "" : url.trim();
        return text.replace(" ", "%20");
    }
}
