/*
 * Called for a controller request with the controller, its info and a sequence number.
 */
package unnamed;

/** Handles a controller's request on the session side and returns the pending result. */
public interface ControllerRequestHandler {
    Object handle(PlayerController controller, ControllerInfo info, int sequence);
}
