/*
 * Static text helpers: an empty check, a label cleaner and play-time formatting.
 */
package unnamed;

import android.text.TextUtils;

/** Text helpers shared by the screens. */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** A label without its bracketed parts ([..], (..), 【..】, （..）) and the spaces and marks around it. */
    public static String clean(String text) {
        if (text == null) return "";
        // Each bracketed run, ASCII or full-width, becomes a space, e.g. "Hero [HD] (2002)"
        // becomes "Hero" followed by spaces.
        String result = text.replaceAll("\\[[^\\]]*]|\\([^)]*\\)|【[^】]*】|（[^）]*）", " ");
        // Strips white space and ASCII or CJK punctuation from both ends only, so the example
        // above becomes "Hero" while marks inside the text stay.
        result = result.replaceAll("^[\\s\\p{Punct}：，。、·]+|[\\s\\p{Punct}：，。、·]+$", "");
        return result.replaceAll("\\s+", " ").trim();
    }

    /** A vod name as a title shows it: without bracketed tags and extra spaces. */
    /** A play time in ms as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatTime(long ms) {
        return TimeUtil.format(ms);
    }
}
