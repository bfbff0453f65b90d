/*
 * The static initializer builds the table once, each entry one space longer than the one before.
 * Callers index it directly, so a depth above 20 overruns the array.
 */
package unnamed;

/** Runs of spaces for indenting written markup: PADDING[n] is n spaces, for n up to 20. */
public final class PaddingUtil {
    public static final String[] PADDING = new String[21];

    static {
        StringBuilder spaces = new StringBuilder();
        for (int i = 0; i < PADDING.length; i++) {
            PADDING[i] = spaces.toString();
            spaces.append(' ');
        }
    }

    private PaddingUtil() {
    }
}
