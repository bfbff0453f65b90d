/*
 * Holds one constant int; the private constructor prevents instances.
 */
package unnamed;

/** The coroutine library's settings version; reading it first loads the library's settings. */
public final class CoroutinesVersion {
    public static final int value = 1;

    private CoroutinesVersion() {
    }
}
