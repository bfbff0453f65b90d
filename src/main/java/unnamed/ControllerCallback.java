/*
 * Both methods do nothing by default, so an implementer overrides only the events it needs.
 */
package unnamed;

/** Told when a controller's connection to its session was made or lost. */
public interface ControllerCallback {
    default void notifyConnected() {
    }

    default void notifyDisconnected() {
    }
}
