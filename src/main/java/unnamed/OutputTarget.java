/*
 * Single-method sink that receives the surface holder for video output.
 */
package unnamed;

/** Where a player's video goes; a null holder clears it. */
public interface OutputTarget {
    void setOutputSurface(StubSurfaceHolder holder);
}
