/*
 * One compiled pattern shared by all callers; use find, since the id sits inside a longer address
 * and matches would fail.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * Patterns for YouTube addresses.
 */
public final class YoutubeUrlPatterns {
    // Group 1 is the 11-character video id of a watch, short, embed or youtu.be address.
    public static final Pattern a = Pattern.compile("(?:[?&]v=|youtu\\.be/|/shorts/|/embed/|/live/)([\\w-]{11})");

    private YoutubeUrlPatterns() {
    }
}
