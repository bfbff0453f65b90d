/*
 * Adds a connected callback, which receives the controller, to the cancellation callback it
 * extends.
 */
package unnamed;

/**
 * Told when a controller got its connection answer or a state update from the session, or that
 * the connection attempt was cancelled.
 */
public interface ConnectListener extends CancelListener {
    void onConnected(ControllerImplBase controller);
}
