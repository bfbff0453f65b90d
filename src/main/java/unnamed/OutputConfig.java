/*
 * Immutable pair of a frame size in bytes (-1 when unknown) and an opaque track configuration
 * object.
 */
package unnamed;

/** An output sink's configuration: the frame size in bytes (-1 when unknown) and its track's. */
public final class OutputConfig {
    public final int frameSize;
    public final Object trackConfig;

    public OutputConfig(int frameSize, Object trackConfig) {
        this.frameSize = frameSize;
        this.trackConfig = trackConfig;
    }
}
