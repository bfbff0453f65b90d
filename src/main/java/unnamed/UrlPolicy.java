/*
 * Maps policy ints to short log labels; anything outside 1 to 3, including 0 or negatives, gives
 * "other".
 */
package unnamed;

/**
 * Names for Settings2.classifyUrl's kinds, for logs.
 */
public final class UrlPolicy {
    private UrlPolicy() {
    }

    public static String describe(int policy) {
        switch (policy) {
            case 1:
                return "http";
            case 2:
                return "https";
            case 3:
                return "local";
            default:
                return "other";
        }
    }
}
