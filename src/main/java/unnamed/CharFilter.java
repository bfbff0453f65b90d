/*
 * Adds only a static helper; matching itself is left to CharMatcher subclasses.
 */
package unnamed;

import com.google.common.base.CharMatcher;

/**
 * A character matcher: Guava's CharMatcher, with the escape its descriptions use.
 */
public abstract class CharFilter extends CharMatcher {

    /** The character as a Java unicode escape: backslash, 'u' and four upper-case hex digits. */
    public static String escape(char c) {
        String hex = "0123456789ABCDEF";
        char[] out = {'\\', 'u', '0', '0', '0', '0'};
        for (int i = 0; i < 4; i++) {
            // Fills from the last hex digit back: for 'A' (0x41) the loop writes '1' into out[5]
            // and '4' into out[4], the preset zeros stay, and the escape ends in 0041.
            out[5 - i] = hex.charAt(c & 0xF);
            c = (char) (c >> 4);
        }
        return String.valueOf(out);
    }
}
