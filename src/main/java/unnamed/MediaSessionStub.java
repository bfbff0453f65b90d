/*
 * Holds a static marker value, which starts at 0.
 */
package unnamed;

/** Constants of the legacy session binder (see MediaSessionProxy). */
public final class MediaSessionStub {
    public static int marker;

    private MediaSessionStub() {
    }
}
