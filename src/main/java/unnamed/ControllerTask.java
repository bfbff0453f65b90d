/*
 * A single-method callback that receives the MediaControllerImpl to act on.
 */
package unnamed;

/** A piece of work run against a media controller's implementation. */
public interface ControllerTask {
    void execute(MediaControllerImpl controller);
}
