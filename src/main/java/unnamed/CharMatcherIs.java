/*
 * Matches a single character in mode 0, or every character except it in any other mode. toString
 * reports CharMatcher.is or CharMatcher.isNot with the escaped character.
 */
package unnamed;

public final class CharMatcherIs extends FastCharFilter {
    public final int mode;
    public final char character;

    public CharMatcherIs(char c, int i) {
        super();
        this.mode = i;
        this.character = c;
    }

    @Override
    public final boolean matches(char c) {
        switch (mode) {
            case 0:
                return c == character;
            default:
                return c != character;
        }
    }

    @Override
    public final CharFilter negate() {
        // Mode 0 becomes 1 and any other mode becomes 0, so the result matches the same character
        // with the opposite outcome.
        switch (mode) {
            case 0:
                return new CharMatcherIs(character, 1);
            default:
                return new CharMatcherIs(character, 0);
        }
    }

    @Override
    public final String toString() {
        int i = mode;
        char c = character;
        switch (i) {
            case 0:
                return "CharMatcher.is('" + CharFilter.escape(c) + "')";
            default:
                return "CharMatcher.isNot('" + CharFilter.escape(c) + "')";
        }
    }
}
