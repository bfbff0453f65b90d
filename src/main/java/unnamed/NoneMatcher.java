/*
 * A single shared character filter that rejects every character; the constructor is private, so
 * use INSTANCE.
 */
package unnamed;

/** Matches no character. */
public final class NoneMatcher extends FastCharFilter {
    public static final NoneMatcher INSTANCE = new NoneMatcher();

    private NoneMatcher() {
    }

    @Override
    public boolean matches(char c) {
        return false;
    }

    @Override
    public String toString() {
        return "CharMatcher.none()";
    }
}
