/*
 * Holds a ValueSupplier for reaching a controller and the stub surface holder that controller set
 * as video output.
 */
package unnamed;

/** Keeps the video surface a controller set, and how to reach that controller. */
public final class VideoOutputHost {
    public final ValueSupplier controllerSupplier;
    public StubSurfaceHolder outputSurface;

    public VideoOutputHost(ValueSupplier controllerSupplier) {
        this.controllerSupplier = controllerSupplier;
    }
}
