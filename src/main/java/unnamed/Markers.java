/*
 * Holds one NullMarker for the whole program, so code can compare against it by identity.
 */
package unnamed;

/**
 * Shared marker objects.
 */
public final class Markers {
    public static final NullMarker nullMarker = new NullMarker();

    private Markers() {
    }
}
